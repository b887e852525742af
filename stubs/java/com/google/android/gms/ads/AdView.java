// Stand-in for the Google Mobile Ads SDK: AdView, the readable name of the banner view. The
// work is in f_2 (an empty view that never shows a banner); this name only adds its own calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends f_2 {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
