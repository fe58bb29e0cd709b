/*
 * Stand-in for the Parse backend SDK, not the real library: finds the saved objects of one class
 * in the in-memory store, in the order they were first saved.
 */
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ParseQuery<T extends ParseObject> {
    private final String className;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<T>(className);
    }

    /** The objects are looked up and handed to the callback on the main looper. */
    public void findInBackground(final FindCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                List<T> found = new ArrayList<T>();
                for (ParseObject object : Parse.savedObjects) {
                    if (object.className.equals(className)) {
                        found.add((T) object);
                    }
                }
                callback.done(found, null);
            }
        });
    }
}
