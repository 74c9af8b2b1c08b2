/*
 * One Consumer class whose role is fixed by the type given at construction. Type 0 treats the
 * value as a List and passes it to onAddressResolved, and any other type treats it as a Throwable
 * for onCalculateError.
 */
package ru.qualalio.android.fragment.calculator;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AddressResultConsumer implements Consumer {
    public final int type;
    public final FragmentSelectAddress fragment;

    public AddressResultConsumer(FragmentSelectAddress fragmentSelectAddress, int i) {

        this.type = i;
        this.fragment = fragmentSelectAddress;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.type) {
            case 0:
                this.fragment.onAddressResolved((List) obj);
                return;
            default:
                this.fragment.onCalculateError((Throwable) obj);
                return;
        }
    }
}
