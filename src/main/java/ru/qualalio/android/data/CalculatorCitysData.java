/*
 * Persists the calculator's origin and destination city strings in the UserData preferences file,
 * which UserData also opens, so both classes share one store; setters return this for chaining.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class CalculatorCitysData {

    private static final String PREFS_FILENAME = "UserData";
    private static final String CITY_FROM = "CITY_FROM";
    private static final String CITY_TO = "CITY_TO";
    private SharedPreferences prefs;


    private CalculatorCitysData(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public static CalculatorCitysData create(Context context) {
        return new CalculatorCitysData(context);
    }

    public String getCityFrom() {
        return prefs.getString(CITY_FROM, "");
    }
    public CalculatorCitysData setCityFrom(String cityFrom) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(CITY_FROM, cityFrom);
        // commit writes to disk synchronously before returning.
        e.commit();
        return this;
    }


    public String getCityTo() {
        return prefs.getString(CITY_TO, "");
    }
    public CalculatorCitysData setCityTo(String cityTo) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(CITY_TO, cityTo);
        e.commit();
        return this;
    }

    /**
     * Passing null to putString removes each key, so afterwards both getters fall back to the
     * empty string.
     */
    public void clear() {
        setCityFrom(null);
        setCityTo(null);
    }

}
