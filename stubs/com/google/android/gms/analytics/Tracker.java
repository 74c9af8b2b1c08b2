// Stand-in for play-services-analytics' implementation (com.google.android.gms.analytics): keeps
// the parameters set on it and every hit sent, merged with those parameters.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final int configResId;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    /**
     * Kept in memory here; the library dispatches the hit.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        sentHits.add(merged);
    }
}
