/*
 * Holds the custom cloud-to-device messaging permission name as a constant.
 */
package com.obrilio.wordland;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE="com.obrilio.wordland.eng.permission.C2D_MESSAGE";
    }
}
