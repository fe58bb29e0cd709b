/*
 * Stand-in for Google Analytics (Play services), not the real library: keeps the hits it is sent,
 * in order. A screen view hit gets the screen name set on the tracker at send time.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if ("screenview".equals(hit.get("type"))) {
            hit.put("screenName", screenName);
        }
        hits.add(hit);
    }

    // ---- Test-facing call ----

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
