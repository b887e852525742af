// Stand-in for the Google Mobile Ads SDK: the ad event listener. It does nothing on its own;
// every callback is an empty hook that the app's listeners override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    /** errorCode AdRequest.ERROR_CODE_NO_FILL means there was no ad to show. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
