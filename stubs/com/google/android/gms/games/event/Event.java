/*
 * Stand-in for Google Play Games services, not the real library: an event counter as loaded.
 */
package com.google.android.gms.games.event;

public class Event {
    private final long value;

    public Event(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
