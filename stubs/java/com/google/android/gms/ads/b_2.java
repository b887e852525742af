// Stand-in for the Google Mobile Ads SDK: the ad event listener (obfuscated name). It does
// nothing on its own; every callback is an empty hook that the app's listeners override.
package com.google.android.gms.ads;

public abstract class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load; errorCode 3 means no fill. */
    public void a(int errorCode) {
    }

    /** The user left the application through the ad. */
    public void c() {
    }

    /** The ad finished loading. */
    public void d() {
    }

    /** The ad was opened (shown). */
    public void e() {
    }

    /** The ad was clicked. */
    public void H() {
    }
}
