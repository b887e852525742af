// Stand-in for the Google Mobile Ads SDK: the interstitial ad. By default it fills no ad: a load
// reports AdRequest.ERROR_CODE_NO_FILL to the listener, isLoaded() stays false and show() shows
// nothing. Only a test may make it fill, through InterstitialAd.setFillForTests(true): then a
// load reports onAdLoaded(), and show() reports onAdOpened() then onAdClosed() at once.
// Load results are posted to the main looper, and the listener is read when the result runs,
// so a listener set after the load call still receives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static volatile boolean fillForTests;

    /**
     * Test hook: whether ads (interstitial and native) fill. False by default. Tests that set it
     * should reset it to false afterwards.
     */
    public static void setFillForTests(boolean fill) {
        fillForTests = fill;
    }

    /** Whether a test has made ads fill. */
    public static boolean isFillForTests() {
        return fillForTests;
    }

    private volatile AdListener listener;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the result reaches the listener later, on the main looper. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean fill = fillForTests;
                loaded = fill;
                AdListener current = listener;
                if (current == null) {
                    return;
                }
                if (fill) {
                    current.onAdLoaded();
                } else {
                    current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad: reports opened then closed at once. Does nothing if none is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener current = listener;
        if (current != null) {
            current.onAdOpened();
            current.onAdClosed();
        }
    }
}
