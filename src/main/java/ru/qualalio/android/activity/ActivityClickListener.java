/*
 * One click listener class serves several activities. The constructor stores an activity and an
 * integer kind. onClick switches on that kind, casts the stored activity to the one type that
 * branch expects and calls its handler. The kind and the activity have to match, or the cast
 * throws ClassCastException when the click arrives rather than when the listener is built.
 */
package ru.qualalio.android.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Routes a click to the activity handler selected by kind.
public final class ActivityClickListener implements View.OnClickListener {

    public final AppCompatActivity rt;

    public ActivityClickListener(AppCompatActivity receiver, int rc) {
        this.rt = receiver;
        this.kind = rc;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChooseAuthorActivity.chooseRecipient((ChooseAuthorActivity) this.rt, view);
                break;
            case 1:
                ((EditCargoActivity) this.rt).onBackPressed();
                break;
            case 2:
                ((ExtendedPersonalAreaActivity) this.rt).comeOutAfterCrossPressed();
                break;
            case 3:
                PriceCalculationActivity.onCloseClick((PriceCalculationActivity) this.rt, view);
                break;
            case 4:
                ((SelectRedirectAddressActivity) this.rt).onContinueClick(view);
                break;
            // Any kind outside 0 to 4 lands here, so an unlisted value finishes a
            // SuspensionOrderActivity instead of being ignored.
            default:
                ((SuspensionOrderActivity) this.rt).finish();
                break;
        }
    }
}
