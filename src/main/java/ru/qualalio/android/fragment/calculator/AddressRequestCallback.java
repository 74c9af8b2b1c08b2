/*
 * Acts as both the source and the error handler of a Single for one address query. Subscribing
 * passes the emitter and the stored query to queryTown, and a Throwable given to accept goes to
 * onSubmitQueryError with that same query.
 */
package ru.qualalio.android.fragment.calculator;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class AddressRequestCallback implements SingleOnSubscribe, Consumer {
    public final FragmentSelectAddress address;
    public final String query;

    @Override
    public final void accept(Object o) throws Exception {
        this.address.onSubmitQueryError(this.query, (Throwable) o);
    }

    public AddressRequestCallback(FragmentSelectAddress fragmentSelectAddress, String str) {
        this.address = fragmentSelectAddress;
        this.query = str;
    }

    @Override
    public final void subscribe(SingleEmitter resultEmitter) throws Exception {
        this.address.queryTown(this.query, resultEmitter);
    }
}
