package ru.qualalio.android.fragment.calculator;

import ag.d_2;

/**
 * Type 0 handles calculate errors, 1 intake errors, and any other value period errors, all on the
 * same fragment.
 */
public final class DepartmentAddressErrorHandler implements d_2 {
    public final int type;
    public final FragmentSelectDepartmentAddress fragment;

    public DepartmentAddressErrorHandler(FragmentSelectDepartmentAddress fragmentSelectDepartmentAddress, int i) {

        this.type = i;
        this.fragment = fragmentSelectDepartmentAddress;
    }

    @Override
    public final void b(Object obj) {
        switch (this.type) {
            case 0:
                FragmentSelectDepartmentAddress.handleCalculateError(this.fragment, (Throwable) obj);
                return;
            case 1:
                FragmentSelectDepartmentAddress.handleIntakeError(this.fragment, (Throwable) obj);
                return;
            default:
                FragmentSelectDepartmentAddress.handlePeriodsError(this.fragment, (Throwable) obj);
                return;
        }
    }
}
