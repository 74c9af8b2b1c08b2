/*
 * Input filter that hands each edit, with its arguments unchanged, to one of two routines picked
 * by mode: 0 goes to FragmentEntityCounterAgent.filterOrganizationName, and any other value goes
 * to EditTextHelper.filterPhoneNumber.
 */
package ru.qualalio.android.fragment;

import android.text.InputFilter;
import android.text.Spanned;

import ru.qualalio.android.helper.EditTextHelper;

public final class EntityFilter implements InputFilter {
    /**
     * Shared instances, one per mode. The object holds nothing but mode, so one instance can be
     * attached to many fields.
     */
    public static final EntityFilter agentFilter = new EntityFilter(0);
    public static final EntityFilter editFilter = new EntityFilter(1);
    public final int mode;

    public EntityFilter(int i) {
        this.mode = i;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        switch (mode) {
            case 0:
                return FragmentEntityCounterAgent.filterOrganizationName(charSequence, i, i2, spanned, i3, i4);
            default:
                return EditTextHelper.filterPhoneNumber(charSequence, i, i2, spanned, i3, i4);
        }
    }
}
