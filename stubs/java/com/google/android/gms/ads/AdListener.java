// Stand-in for the Google Mobile Ads SDK: AdListener, the readable name of the ad event
// listener. All the work (the empty callbacks) is in b_2; this name adds nothing.
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {
}
