// Stand-in for the Google Mobile Ads SDK: the interstitial ad (obfuscated name). By default it
// fills no ad: a load reports failure (error code 3, no fill) to the listener, b() stays false
// and c() shows nothing. Only a test may make it fill, through i.setFillForTests(true): then a
// load reports loaded (d()), and c() reports opened (e()) then closed (a()) at once.
// Load results are posted to the main looper, and the listener is read when the result runs,
// so a listener set after the load call still receives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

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

    private volatile b_2 listener;
    private volatile boolean loaded;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad; the result reaches the listener later, on the main looper. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean fill = fillForTests;
                loaded = fill;
                b_2 current = listener;
                if (current == null) {
                    return;
                }
                if (fill) {
                    current.d();
                } else {
                    current.a(d_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad: reports opened then closed at once. Does nothing if none is loaded. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        b_2 current = listener;
        if (current != null) {
            current.e();
            current.a();
        }
    }
}
