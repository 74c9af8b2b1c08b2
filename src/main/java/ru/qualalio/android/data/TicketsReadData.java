/*
 * Records which tickets have been read by saving true under the decimal string of each ticket id
 * in its own preferences file, so ids never saved read as false.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class TicketsReadData  {

    private static final String PREFS_FILENAME = "TicketsReadData";
    private SharedPreferences prefs;
    private Context context;


    private TicketsReadData(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public static TicketsReadData create(Context context) {
        return new TicketsReadData(context);
    }

    public boolean isRead(long id) {
        return prefs.getBoolean(String.valueOf(id), false);
    }

    /**
     * Uses commit, so the flag is on disk when this returns; marking the same id again rewrites
     * the same key.
     */
    public TicketsReadData setRead(long id) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(String.valueOf(id), true);
        e.commit();
        return this;
    }

    /**
     * This removes all per-id read flags.
     */
    public void clear() {
        SharedPreferences.Editor e = prefs.edit();
        e.clear();
        e.commit();
    }

}
