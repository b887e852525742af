// Stand-in for the Google Mobile Ads SDK: the banner ad size. The stand-in shows no banner, so a
// size carries nothing.
package com.google.android.gms.ads;

public class AdSize {

    /** Standard banner, 320x50 dp. */
    public static final AdSize BANNER = new AdSize();
}
