// Stand-in for the Google Mobile Ads SDK: the native ad loader (obfuscated name) and its
// builder c_2.a_2. By default a load finds no ad and reports error code 3 (no fill) to the
// ad listener. When a test has called i.setFillForTests(true), it hands a placeholder native
// ad to the native ad listener instead. Results are posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c_2 {

    private final com.google.android.gms.ads.formats.j.b_2 nativeAdListener;
    private final b_2 adListener;

    c_2(a_2 builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /** Loads a native ad; the result reaches a listener later, on the main looper. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (i.isFillForTests() && nativeAdListener != null) {
                    nativeAdListener.a(new com.google.android.gms.ads.formats.j(
                            "Stand-in native ad", "Placeholder ad body.", "Install"));
                } else if (adListener != null) {
                    adListener.a(d_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Builder for c_2. */
    public static class a_2 {
        com.google.android.gms.ads.formats.j.b_2 nativeAdListener;
        b_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        /** Sets the listener that receives a loaded unified native ad. */
        public a_2 a(com.google.android.gms.ads.formats.j.b_2 listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /** Sets the ad event listener (failures). */
        public a_2 a(b_2 listener) {
            this.adListener = listener;
            return this;
        }

        /** Builds the loader. */
        public c_2 a() {
            return new c_2(this);
        }
    }
}
