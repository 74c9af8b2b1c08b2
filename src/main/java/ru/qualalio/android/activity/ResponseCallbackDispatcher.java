/*
 * Used in three RxJava roles, Consumer, Function and SingleOnSubscribe, with kind choosing the
 * handler only in accept and subscribe. apply ignores kind: it passes the FragmentCreatePassword
 * target, the AuthType argument and the incoming ProfileDataResponse to userLoginSuccess, then
 * wraps the result in Single.just. accept has cases 0, 1 and 3 and sends every other kind,
 * including 2, to the SMS delivery response handler. subscribe does nothing for kinds 4 and 5 and
 * otherwise asks FragmentCalculatorFullCargos for an intake price with the emitter.
 */
package ru.qualalio.android.activity;

import ru.qualalio.android.data.AuthType;
import ru.qualalio.android.fragment.SignOrderFragment;
import ru.qualalio.android.fragment.auth.FragmentCreatePassword;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model.response.ProfileDataResponse;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.DeliverBySmsResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.OCR;

// Implements several callback interfaces; each call is passed with the stored target and argument
// to the static handler chosen by kind.
public final class ResponseCallbackDispatcher implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.SingleOnSubscribe {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ResponseCallbackDispatcher(Object target, Object argument, int kind) {

        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object apply(final Object input) {
        // userLoginSuccess runs when apply is called, not when the returned Single is subscribed
        // to. Single.just throws NullPointerException if that result is null.
        return io.reactivex.Single.just(ru.qualalio.android.extensions.BaseKtKt.userLoginSuccess((FragmentCreatePassword) this.target, (AuthType) this.argument, (ProfileDataResponse) input));
    }

    @Override
    public void accept(final Object arg) throws Exception {

        switch (this.kind) {
            case 0: {
                // Kind 0 passes the Throwable and the stored OnSuccessComplete to MainActivity's
                // static error handler.
                MainActivity.onCargoExecuteListError((MainActivity) this.target, (OnSuccessComplete) this.argument, (Throwable) arg);
                break;
            }

            case 1: {
                ((SignOrderFragment) this.target).onOcrLoaded((kotlin.jvm.functions.Function1) this.argument, (OCR) arg);
                break;
            }

            case 3: {
                ((FragmentSelectAddress) this.target).emitIntakeResult((io.reactivex.SingleEmitter) this.argument, (IntakeResponse) arg);
                break;
            }

            // Reached by kind 2, by kinds 4 and up, and by negative values. The argument must be a
            // String and the emission a DeliverBySmsResponse.
            default: {
                ((OrderCheckDeliveryFragment) this.target).onSmsResponse((String) this.argument, (DeliverBySmsResponse) arg);
                break;
            }
        }
    }

    @Override
    public void subscribe(final io.reactivex.SingleEmitter emitter) throws Exception {

        switch (this.kind) {
            case 4: {
                break;
            }

            case 5: {
                break;
            }

            // Any kind except 4 and 5 requests the intake price, passing the Department argument
            // and the emitter so the fragment can end the Single.
            default: {
                ((FragmentCalculatorFullCargos) this.target).requestIntakePrice((Department) this.argument, emitter);
                break;
            }
        }
    }
}
