/*
 * Stores three notification switches, for pushes overall, news and statuses, in the file named
 * settings, the same name as Preferences.PREFS_NAME. Each switch reads true until a false is
 * saved. clear writes true back to all three rather than removing the keys.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PushData {

    private static final String PREFS_FILENAME = "settings";
    private static final String PUSH_ENABLED = "PUSH_ENABLED";
    private static final String NEWS_ENABLED = "NEWS_ENABLED";
    private static final String STATUSES_ENABLED = "STATUSES_ENABLED";
    private final SharedPreferences prefs;

    private PushData(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public static PushData create(Context context){
        return new PushData(context);
    }

    /**
     * True by default, so a fresh install has notifications on.
     */
    public boolean getPushEnabled(){
        return prefs.getBoolean(PUSH_ENABLED, true);
    }

    /**
     * commit writes synchronously before returning; unlike most setters in this package these
     * return nothing, so they cannot be chained.
     */
    public void setPushEnabled(boolean enabled){
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(PUSH_ENABLED, enabled);
        e.commit();
    }

    public boolean getNewsEnabled(){
        return prefs.getBoolean(NEWS_ENABLED, true);
    }

    public void setNewsEnabled(boolean enabled){
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(NEWS_ENABLED, enabled);
        e.commit();
    }

    public boolean getStatusesEnabled(){
        return prefs.getBoolean(STATUSES_ENABLED, true);
    }

    public void setStatusesEnabled(boolean enabled){
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(STATUSES_ENABLED, enabled);
        e.commit();
    }

    public void clear() {
        setPushEnabled(true);
        setNewsEnabled(true);
        setStatusesEnabled(true);
    }
}
