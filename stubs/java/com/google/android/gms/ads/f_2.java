// Stand-in for the Google Mobile Ads SDK: the banner view (obfuscated name). It is an empty
// FrameLayout: there is never a banner fill, so its unit id, size and loads change nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {

    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e_2 adSize) {
    }

    /** Loads a banner: the stand-in has none to show, so the view stays empty. */
    public void a(d_2 request) {
    }
}
