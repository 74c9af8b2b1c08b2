/*
 * Routes a click to one of three activity handlers, chosen by kind: onBottomSheetCloseClick for
 * kind 0, onNextClick for kind 1, and doRequestCode for any other kind. The stored activity must
 * be the class its kind casts to, or the click throws ClassCastException.
 */
package ru.qualalio.android.activity;

import android.view.View;

// Click listener that passes the stored activity to the static handler chosen by kind.
public final class ActivityClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public ActivityClickDispatcher(androidx.appcompat.app.AppCompatActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        switch (this.kind) {
            case 0: {
                ((SelectRedirectAddressActivity) this.activity).onBottomSheetCloseClick(view);
                break;
            }

            case 1: {
                ((SuspensionCounterpartActivity) this.activity).onNextClick(view);
                break;
            }

            // Covers every kind other than 0 and 1. Unlike the other branches, it does not pass
            // the view on.
            default: {
                ((SuspensionInfoActivity) this.activity).doRequestCode();
                break;
            }
        }
    }
}
