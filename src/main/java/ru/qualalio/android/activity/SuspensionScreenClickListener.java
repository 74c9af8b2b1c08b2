/*
 * Forwards a view click either to the activity's back handling or to one of two screen handlers
 * chosen by kind. Only kinds 2 and 3 downcast the target, so the back branches work with any
 * AppCompatActivity.
 */
package ru.qualalio.android.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Shared click listener; kind picks the screen handler that runs.
public final class SuspensionScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public SuspensionScreenClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // No cast is needed here because onBackPressed exists on every AppCompatActivity.
                this.target.onBackPressed();
                return;
            case 2:
                ((EditingInfoSignActivity) this.target).openEditCargoOrderActivity.onClick(view);
                return;
            case 3:
                ((SelectRedirectAddressActivity) this.target).onBackButtonClick(view);
                return;
            default:
                // Kind 1 and every other unmatched kind behave exactly like kind 0.
                this.target.onBackPressed();
                return;
        }
    }
}
