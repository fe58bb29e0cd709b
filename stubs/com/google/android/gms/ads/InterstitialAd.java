/*
 * Stand-in for AdMob (Google Mobile Ads), not the real library: an in-memory interstitial.
 * loadAd fills it (onAdLoaded on the main looper, to the listener set by then); show() on a loaded
 * ad opens it (onAdOpened) and uses it up; only a test's close() or click() ends or clicks it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    private static final List<InterstitialAd> instances = new ArrayList<InterstitialAd>();
    private static InterstitialAd showing;

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        instances.add(this);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless the ad is loaded; a shown ad must be loaded again. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showing = this;
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- Test-facing calls ----

    /** Every interstitial created since the last reset, in order. */
    public static List<InterstitialAd> instances() {
        return new ArrayList<InterstitialAd>(instances);
    }

    /** The interstitial on screen now, or null. */
    public static InterstitialAd showing() {
        return showing;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The user closes the ad on screen: onAdClosed on the main looper. */
    public void close() {
        if (showing != this) {
            throw new IllegalStateException("This ad is not showing");
        }
        showing = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }

    /**
     * The user clicks the ad on screen and leaves the app: onAdLeftApplication on the main
     * looper. The ad stays on screen until close().
     */
    public void click() {
        if (showing != this) {
            throw new IllegalStateException("This ad is not showing");
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLeftApplication();
                }
            }
        });
    }

    /** Forgets every interstitial. */
    public static void reset() {
        instances.clear();
        showing = null;
    }
}
