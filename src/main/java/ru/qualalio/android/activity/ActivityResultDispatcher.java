/*
 * Routes callbacks to one of several activities, picked by the kind code given at construction.
 * The same object can act as an RxJava Consumer or as a dialog-cancel listener. Each role maps
 * kind to a different activity type, so the activity passed in must match the role and kind
 * actually used, or the cast fails.
 */
package ru.qualalio.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaResultRequest;

public final class ActivityResultDispatcher implements io.reactivex.functions.Consumer, DialogServerLoadError.DialogCanceled {
    // Selects which activity callback is invoked
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityResultDispatcher(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        switch (this.kind) {
            case 0:
                ((SelectRedirectAddressActivity) this.activity).loadAndFillDeliveryInfo((FeatureMember) obj);
                return;
            case 1:
                ((ExtendedPersonalAreaActivity) this.activity).sendParamsSuccess((ExtendedPersonalAreaResultRequest) obj);
                return;
            default:
                // Every kind other than 0 and 1 reaches this branch and unboxes the emission as a
                // Long. Only the value 1 starts the code timer; any other count is ignored.
                if ((Long) obj == 1L) ((SuspensionEnterCodeActivity) this.activity).setClickableCodeTimer();
                return;
        }
    }

    @Override
    public void onDialogCanceled() {
        // This uses its own mapping: kind 0 means an EditingInfoSignActivity, and any other kind
        // means a SelectDepartmentAddressActivity, regardless of what accept expects.
        switch (this.kind) {
            case 0:
                ((EditingInfoSignActivity) this.activity).onBackPressed();
                return;
            default:
                ((SelectDepartmentAddressActivity) this.activity).onBackPressed();
                return;
        }
    }
}
