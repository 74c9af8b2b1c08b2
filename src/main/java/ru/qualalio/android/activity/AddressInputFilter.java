/*
 * Forwards InputFilter.filter unchanged to a static filter chosen by kind. Kind 0 uses
 * SelectRedirectAddressActivity's filter, and every other kind uses EditTextHelper's
 * name-and-address filter. Two shared instances cover both kinds, and the result follows the
 * InputFilter contract, where null keeps the typed text as is.
 */
package ru.qualalio.android.activity;

import android.text.InputFilter;
import android.text.Spanned;

import ru.qualalio.android.helper.EditTextHelper;

// Input filter that delegates to the static filter method chosen by kind.
public final class AddressInputFilter implements InputFilter {

    public static final AddressInputFilter redirectAddressFilter = new AddressInputFilter(0);
    public static final AddressInputFilter editTextFilter = new AddressInputFilter(1);

    public final int kind;

    public AddressInputFilter(int kind) {

        this.kind = kind;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int destStart, final int destEnd) {

        switch (this.kind) {
            // The filter is fetched from the getter on each call, not stored in this object.
            case 0: return SelectRedirectAddressActivity.getFilterCyrillicWithSpacesAndNumbers().filter(source, start, end, dest, destStart, destEnd);
            default: return EditTextHelper.filterNameAndAddressCharacters(source, start, end, dest, destStart, destEnd);
        }
    }
}
