/*
 * Stand-in for Google Play Games services, not the real library: the quests of a load.
 */
package com.google.android.gms.games.quest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestBuffer implements Iterable<Quest> {
    private final List<Quest> quests;

    public QuestBuffer(List<Quest> quests) {
        this.quests = new ArrayList<Quest>(quests);
    }

    public int getCount() {
        return quests.size();
    }

    @Override
    public Iterator<Quest> iterator() {
        return quests.iterator();
    }

    /** Nothing to free: the buffer lives in memory only. */
    public void release() {
    }
}
