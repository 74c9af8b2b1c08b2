/*
 * Click listener that carries a receiver, one captured value and a selector. onClick casts the
 * receiver and the value to the pair of types the selector expects and calls the handler with both
 * and the clicked view. Receivers range from adapters and view holders to fragments and a platform
 * dialog, so all three fields are typed loosely and checked only by the casts at click time.
 */
package ru.qualalio.android.activity;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Ref.ObjectRef;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.adapter.MyCargosRequestsAdapter;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentProfileEditStepOneBinding;
import ru.qualalio.android.dialog.DialogRegistrationInfoMessage;
import ru.qualalio.android.fragment.FragmentCargoCheckPrice;
import ru.qualalio.android.fragment.calculator.CalculatorCargosAdapter;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.network.model2.response.OCR;

// Routes a click, together with a captured value, to the handler selected by rc.
public final class AdapterClickListener implements View.OnClickListener {

    public final int rc;
    public final Object obj;
    public final Object rt;

    /**
     * Arguments come in the order receiver, captured value, selector. The value is captured when
     * the listener is built and is not read again until a click.
     */
    public AdapterClickListener(Object receiver, Object value, int kind) {
        this.rc = kind;
        this.rt = receiver;
        this.obj = value;
    }

    @Override
    public final void onClick(View arg) {
        switch (this.rc) {
            case 0:
                ((CounterAgentAdapter) this.rt).onItemClick((CounterAgentAdapter.ViewHolder) this.obj, arg);
                break;
            case 1:
                ProfileEditStepOneFragment.onEmailEditInfoClicked((ProfileEditStepOneFragment) this.rt, (FragmentProfileEditStepOneBinding) this.obj, arg);
                break;
            case 2:
                ((MyCargosRequestsAdapter.CargoViewHolder) this.rt).onCargoClick((OCR) this.obj, arg);
                break;
            // Here rt must be an android.app.AlertDialog and obj a Kotlin ObjectRef holding a
            // Function0. The dialog is dismissed first and only then is element read and invoked,
            // so whatever the ref holds at click time runs, not what it held when the listener was
            // made.
            case 3:
                ((AlertDialog) this.rt).dismiss();
                ((kotlin.jvm.functions.Function0) ((ObjectRef) this.obj).element).invoke();
                break;
            case 4:
                // obj must be androidx.appcompat.app.AlertDialog.
                FragmentCargoCheckPrice.onGoToSetGabaritClick((FragmentCargoCheckPrice) this.rt, (androidx.appcompat.app.AlertDialog) this.obj, arg);
                break;
            case 5:
                CalculatorCargosAdapter.onItemClick((CalculatorCargosAdapter) this.rt, (CalculatorCargosAdapter.ShipmentParamViewHolder) this.obj, arg);
                break;
            // Any rc above 5 reaches this branch, so rt must be a FragmentCalculatorFullCargos and
            // obj a PriceCalculatorData.
            default:
                ((FragmentCalculatorFullCargos) this.rt).openPackageScreen((PriceCalculatorData) this.obj, arg);
                break;
        }
    }
}
