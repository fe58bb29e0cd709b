/*
 * Stand-in for Google Play Games services, not the real library: the events API.
 */
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface Events {
    PendingResult<LoadEventsResult> loadByIds(GoogleApiClient client, boolean forceReload, String... eventIds);

    void increment(GoogleApiClient client, String eventId, int incrementAmount);

    class LoadEventsResult {
        private final EventBuffer events;

        public LoadEventsResult(EventBuffer events) {
            this.events = events;
        }

        public EventBuffer getEvents() {
            return events;
        }

        /** Nothing to free: the result lives in memory only. */
        public void release() {
        }
    }
}
