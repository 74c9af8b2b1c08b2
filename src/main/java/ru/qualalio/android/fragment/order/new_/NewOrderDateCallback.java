/*
 * Adapts NewOrderFragment to two callback interfaces: as a date-picker listener it passes the
 * chosen year, month and day to onEndDateSet, and as an RxJava Action it hides the draft progress.
 * Both routes call static fragment methods with the stored fragment.
 */
package ru.qualalio.android.fragment.order.new_;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import io.reactivex.functions.Action;

public final class NewOrderDateCallback implements CalendarDatePickerDialogFragment.OnDateSetListener, Action {

    public final NewOrderFragment fragment;

    public NewOrderDateCallback(NewOrderFragment newOrderFragment) {
        this.fragment = newOrderFragment;
    }

    @Override
    public final void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int month, int day) {
        NewOrderFragment.onEndDateSet(this.fragment, dialog, year, month, day);
    }

    @Override
    public final void run() {
        NewOrderFragment.hideDraftProgress(this.fragment);
    }
}
