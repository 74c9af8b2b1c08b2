package ru.qualalio.android.fragment.calculator;

import ag.d_2;
import wf.p_2;
import wf.r_2;

/**
 * Serves both as the source that queries towns for the captured query and as the error consumer
 * for that same query.
 */
public final class AddressRequestCallback implements r_2, d_2 {
    public final FragmentSelectAddress address;
    public final String query;

    @Override
    public final void b(Object o) {
        FragmentSelectAddress.onSubmitQueryError(this.address, this.query, (Throwable) o);
    }

    public AddressRequestCallback(FragmentSelectAddress fragmentSelectAddress, String str) {
        this.address = fragmentSelectAddress;
        this.query = str;
    }

    @Override
    public final void h(p_2 resultEmitter) {
        FragmentSelectAddress.queryTown(this.address, this.query, resultEmitter);
    }
}
