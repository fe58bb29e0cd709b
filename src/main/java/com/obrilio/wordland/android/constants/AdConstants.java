/*
 * Holds two ad show type codes, 1 and 4, as shared integer constants.
 */
package com.obrilio.wordland.android.constants;

public class AdConstants {
	public static final int NEVER_FACEBOOK_AD_SHOW_TYPE = 1;
	public static final int FULL_FACEBOOK_AD_SHOW_TYPE = 4;

}
