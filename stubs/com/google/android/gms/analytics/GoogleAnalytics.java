// Stand-in for play-services-analytics' implementation (com.google.android.gms.analytics; the
// served artifact is a shell without these classes): hands out trackers that keep the hits they
// are given instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** A tracker configured from the given XML resource. */
    public Tracker newTracker(int configResId) {
        // Keeps only the id; the library parses the XML.
        return new Tracker(configResId);
    }
}
