/*
 * Forwards a view click to one of five activity handlers chosen by kind. Kinds 1 and 3 go through
 * static methods that take the activity explicitly, and the others call instance methods on the
 * cast target.
 */
package ru.qualalio.android.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Shared click listener; kind picks the screen handler that runs.
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public MultiActionClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CancelSuspensionEnterCodeActivity) target).finish();
                return;
            case 1:
                ChooseAuthorActivity.chooseThirdPart((ChooseAuthorActivity) target, view);
                return;
            case 2:
                ((EditCargoActivity) target).handleNextClick(view);
                return;
            case 3:
                PriceCalculationActivity.onCargoCheckClick((PriceCalculationActivity) target, view);
                return;
            default:
                ((SuspensionSuccessfulActivity) target).onCheckStatusClick((SuspensionSuccessfulActivity) target, view);
                return;
        }
    }
}
