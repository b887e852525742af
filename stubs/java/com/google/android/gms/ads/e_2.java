// Stand-in for the Google Mobile Ads SDK: the banner ad size (obfuscated name). It only holds
// a width and height in dp; c is the standard 320x50 banner.
package com.google.android.gms.ads;

public class e_2 {

    /** Standard banner, 320x50 dp. */
    public static final e_2 c = new e_2(320, 50);

    private final int width;
    private final int height;

    protected e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
