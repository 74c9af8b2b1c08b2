/*
 * Forwards a view click to one of three activity handlers chosen by kind. Two of the branches
 * close a screen, and the third hands the click to a listener kept in an activity field.
 */
package ru.qualalio.android.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Shared click listener; kind picks the screen handler that runs.
public final class SuccessScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public SuccessScreenClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CancelSuspensionSuccessfulActivity) target).finishActivity();
                return;
            case 1:
                ((DepartmentInfoActivityRework) target).finish();
                return;
            default:
                ((EditingInfoSignActivity) target).smsCodeActivity.onClick(view);
                return;
        }
    }
}
