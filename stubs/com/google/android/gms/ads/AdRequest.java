/*
 * Stand-in for AdMob (Google Mobile Ads), not the real library: an ad request. The targeting it
 * is given changes nothing in the stand-in's ads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int GENDER_MALE = 1;

    public static class Builder {
        public Builder setGender(int gender) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
