/*
 * Keeps one boolean in its own preferences file recording whether the location question has
 * already been asked; it reads false until setLocationQuestionRequested stores true.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationRequestData {

    private static final String PREFS_FILENAME = "LocationRequestData";
    private static final String IS_LOCATION_REQUESTED = "IS_LOCATION_REQUESTED";
    private SharedPreferences prefs;


    private LocationRequestData(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public static LocationRequestData create(Context context) {
        return new LocationRequestData(context);
    }

    public boolean isLocationQuestionRequested() {
        return prefs.getBoolean(IS_LOCATION_REQUESTED, false);
    }

    /**
     * Uses commit, so the value is written to disk before this returns; returns this for chaining.
     */
    public LocationRequestData setLocationQuestionRequested(boolean isQuestionRequested) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(IS_LOCATION_REQUESTED, isQuestionRequested);
        e.commit();
        return this;
    }

}
