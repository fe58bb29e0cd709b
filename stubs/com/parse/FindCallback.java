/*
 * Stand-in for the Parse backend SDK, not the real library: receives a query's objects on the
 * main looper (the exception is null when the query worked).
 */
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {
    void done(List<T> objects, ParseException e);
}
