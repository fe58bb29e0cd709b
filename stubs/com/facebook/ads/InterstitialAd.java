/*
 * Stand-in for Facebook Audience Network, not the real library: an in-memory interstitial.
 * loadAd fills it (onAdLoaded on the main looper); show() on a loaded ad displays it
 * (onInterstitialDisplayed) and uses it up; only a test's close() or click() ends or clicks it.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd implements Ad {
    private static final List<InterstitialAd> instances = new ArrayList<InterstitialAd>();
    private static InterstitialAd showing;

    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        instances.add(this);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Returns false and does nothing unless the ad is loaded; a shown ad must be loaded again. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        showing = this;
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                }
            }
        });
        return true;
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

    /** The user closes the ad on screen: onInterstitialDismissed on the main looper. */
    public void close() {
        if (showing != this) {
            throw new IllegalStateException("This ad is not showing");
        }
        showing = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * The user clicks the ad on screen: onAdClicked on the main looper. The ad stays on screen
     * until close().
     */
    public void click() {
        if (showing != this) {
            throw new IllegalStateException("This ad is not showing");
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClicked(InterstitialAd.this);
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
