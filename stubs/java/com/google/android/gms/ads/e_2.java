// Stand-in for the Google Mobile Ads SDK: the banner ad size (obfuscated name); c is the
// standard 320x50 banner. The stand-in shows no banner, so a size carries nothing.
package com.google.android.gms.ads;

public class e_2 {

    /** Standard banner, 320x50 dp. */
    public static final e_2 c = new e_2();
}
