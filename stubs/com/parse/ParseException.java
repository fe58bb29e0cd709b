/*
 * Stand-in for the Parse backend SDK, not the real library: a failed backend call. The in-memory
 * store never fails, so it never makes one.
 */
package com.parse;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
