/*
 * RxJava error consumer that hands the received Throwable to one of two handlers on the stored
 * FragmentCargoCalcFullInfo: type 0 goes to handleInitError, and any other type goes to
 * handleRegistrationError.
 */
package ru.qualalio.android.fragment.calculator.main;

import io.reactivex.functions.Consumer;

public final class CargoCalcFullInfoErrorCallback implements Consumer {
    public final int type;
    public final FragmentCargoCalcFullInfo target;

    public CargoCalcFullInfoErrorCallback(FragmentCargoCalcFullInfo info, int type) {
        this.type = type;
        this.target = info;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                // The value is cast to Throwable, so this consumer fits only error callbacks.
                this.target.handleInitError((Throwable) value);
                return;
            default:
                this.target.handleRegistrationError((Throwable) value);
                return;
        }
    }
}
