/*
 * Holds a FragmentSelectDepartmentAddress and an integer type, both set once in the constructor.
 * It implements the RxJava Consumer interface, so it can be passed wherever a callback for a
 * stream value is expected.
 */
package ru.qualalio.android.fragment.calculator;

import io.reactivex.functions.Consumer;

public final class DepartmentAddressErrorHandler implements Consumer {
    public final int type;
    public final FragmentSelectDepartmentAddress fragment;

    public DepartmentAddressErrorHandler(FragmentSelectDepartmentAddress fragmentSelectDepartmentAddress, int i) {

        this.type = i;
        this.fragment = fragmentSelectDepartmentAddress;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
        }
    }
}
