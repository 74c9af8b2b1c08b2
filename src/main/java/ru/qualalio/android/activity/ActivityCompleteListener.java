/*
 * Completion callback that stores an activity and a selector rc. onComplete casts both the
 * activity and the delivered result to the types rc expects, then hands the result to that
 * activity's handler.
 */
package ru.qualalio.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model2.response.OCR;

// Forwards a completion result to the activity handler selected by rc.
public final class ActivityCompleteListener implements OnSuccessComplete {

    public final int rc;
    public final AppCompatActivity rt;

    /**
     * The parameter named kind is the selector and is stored in rc.
     */
    public ActivityCompleteListener(AppCompatActivity receiver, int kind) {
        this.rt = receiver;
        this.rc = kind;
    }

    @Override
    public final void onComplete(Object arg) {
        switch (this.rc) {
            case 0:
                ((ChooseCounterPartsForRdActivity) this.rt).onSummaryDecision((Boolean) arg);
                break;
            // Every rc other than 0 ends here, so arg must be an OCR and the receiver a
            // MainActivity.
            default:
                MainActivity.dispatchOpenCargo((MainActivity) this.rt, (OCR) arg);
                break;
        }
    }
}
