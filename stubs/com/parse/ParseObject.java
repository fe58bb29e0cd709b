/*
 * Stand-in for the Parse backend SDK, not the real library: a row of a class, with its values.
 * Saving puts it in the in-memory store (Parse); a saved object found by a query is that same
 * object.
 */
package com.parse;

import java.util.HashMap;
import java.util.Map;

public class ParseObject {
    final String className;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public ParseObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /** The value as an int, or 0 when it is missing or not a number. */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Stores the object at once; saving it again keeps one copy. */
    public void saveInBackground() {
        if (!Parse.savedObjects.contains(this)) {
            Parse.savedObjects.add(this);
        }
    }
}
