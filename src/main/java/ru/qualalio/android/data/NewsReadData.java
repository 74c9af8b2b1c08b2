/*
 * Marks news items as read by storing true under the decimal string of each item id in its own
 * preferences file; ids never marked read as false.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class NewsReadData  {

    private static final String PREFS_FILENAME = "NewsReadData";
    private SharedPreferences prefs;
    private Context context;


    private NewsReadData(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public static NewsReadData create(Context context) {
        return new NewsReadData(context);
    }

    public boolean isRead(long id) {
        return prefs.getBoolean(String.valueOf(id), false);
    }

    /**
     * Marking an id twice just rewrites the same key, and the only way to unmark an id is clear,
     * which drops every flag.
     */
    public NewsReadData setRead(long id) {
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
