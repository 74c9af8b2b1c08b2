/*
 * Consumer bound to a FragmentSelectDepartmentAddress and an integer type, both final and set once
 * in the constructor. It can be handed to an RxJava stream as a value callback, and accept
 * switches on that type.
 */
package ru.qualalio.android.fragment.calculator;

import java.util.List;

import io.reactivex.functions.Consumer;
import ru.qualalio.android.network.model2.response.IntakeDeliveryResponse;

public final class DepartmentAddressResultHandler implements Consumer {
    public final int type;
    public final FragmentSelectDepartmentAddress fragment;

    public DepartmentAddressResultHandler(FragmentSelectDepartmentAddress fragmentSelectDepartmentAddress, int i) {

        this.type = i;
        this.fragment = fragmentSelectDepartmentAddress;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
        }
    }
}
