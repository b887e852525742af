// Stand-in for the Google Mobile Ads SDK: InterstitialAd, the readable name of the
// interstitial ad. The work (no fill unless a test calls i.setFillForTests(true)) is in i;
// this name only adds its own calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends i {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        a(listener);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
