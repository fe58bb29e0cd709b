/*
 * Stand-in for AdMob (Google Mobile Ads), not the real library: an ad request and the targeting
 * it carries.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int GENDER_MALE = 1;

    private final int gender;

    private AdRequest(int gender) {
        this.gender = gender;
    }

    public static class Builder {
        private int gender;

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(gender);
        }
    }
}
