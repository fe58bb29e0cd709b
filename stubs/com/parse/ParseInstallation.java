/*
 * Stand-in for the Parse backend SDK, not the real library: this device's installation, an
 * object of class _Installation, one per process.
 */
package com.parse;

public class ParseInstallation extends ParseObject {
    static ParseInstallation current;

    private ParseInstallation() {
        super("_Installation");
    }

    public static ParseInstallation getCurrentInstallation() {
        if (current == null) {
            current = new ParseInstallation();
        }
        return current;
    }
}
