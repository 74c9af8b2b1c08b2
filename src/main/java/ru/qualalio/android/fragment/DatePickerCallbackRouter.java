package ru.qualalio.android.fragment;

import android.content.DialogInterface;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import com.codetroopers.betterpickers.OnDialogDismissListener;

/**
 * Ручной диспатч: выбор даты f(dialog, year, month, day) и закрытие диалога — FragmentMyCargosFilter
 */
public final class DatePickerCallbackRouter implements CalendarDatePickerDialogFragment.OnDateSetListener, OnDialogDismissListener {
    /**
     * A single fragment serves both callbacks, so no selector is needed.
     */
    public final FragmentMyCargosFilter filter;

    public DatePickerCallbackRouter(FragmentMyCargosFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void onDialogDismiss(DialogInterface dialog) {
        FragmentMyCargosFilter.onSendDateDismissed(filter, dialog);
    }

    /**
     * The date parts are forwarded as received, without adjusting the month.
     */
    @Override
    public final void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        FragmentMyCargosFilter.onDeliveryDateSet(filter, dialog, year, monthOfYear, dayOfMonth);
    }
}
