// Stand-in for the Google Mobile Ads SDK: AdSize, the readable name of the banner ad size.
// The work is in e_2; this name only adds its own constant g (a 320x50 banner).
package com.google.android.gms.ads;

public class AdSize extends e_2 {

    /** Standard banner, 320x50 dp. */
    public static final AdSize g = new AdSize();
}
