// Stand-in for the Google Mobile Ads SDK: the ad request and its builder. The stand-in never
// sends a request anywhere, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code reported to listeners when there is no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
