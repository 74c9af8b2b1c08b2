// Stand-in for the sign-in SDK's list of country calling codes: the sign-in SDK is not rebuilt;
// its item click handler, which the app's shared click listener calls, has nothing to act on here.
package ru.evtatia.sdk.auth.phone.countries.adapter;

import android.view.View;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;

public class PhoneCountriesAdapter {

    public static void onItemClick(PhoneCountriesAdapter adapter, CountryCallingCode code, View view) {
    }
}
