// Stand-in for the Google Mobile Ads SDK: the banner view (obfuscated name). It is an empty
// FrameLayout: it remembers its ad unit id and size, and a load shows nothing (there is never
// a banner fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {

    private String adUnitId;
    private e_2 adSize;

    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads a banner: the stand-in has none to show, so the view stays empty. */
    public void a(d_2 request) {
    }
}
