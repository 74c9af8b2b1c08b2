package ru.qualalio.android.activity;

import android.view.View;

// Click listener that passes the stored activity to the static handler chosen by kind.
public final class ActivityClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final androidx.appcompat.app.h_2 activity;

    /**
     * The activity is stored as the shared base type, and each case casts it down to the concrete
     * activity that kind needs.
     */
    public ActivityClickDispatcher(androidx.appcompat.app.h_2 activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        // Any kind other than 0 or 1 opens SuspensionInfoActivity's next step, so a wrong kind
        // fails on the cast.
        switch (this.kind) {
            case 0: {
                SelectRedirectAddressActivity.onBottomSheetCloseClick((SelectRedirectAddressActivity) this.activity, view);
                break;
            }

            case 1: {
                SuspensionCounterpartActivity.onNextClick((SuspensionCounterpartActivity) this.activity, view);
                break;
            }

            default: {
                SuspensionInfoActivity.onNextClick((SuspensionInfoActivity) this.activity, view);
                break;
            }
        }
    }
}
