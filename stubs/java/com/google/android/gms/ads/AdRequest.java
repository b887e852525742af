// Stand-in for the Google Mobile Ads SDK: AdRequest, the readable name of the ad request.
// The work is in d_2 / d_2.a_2; this name only narrows the builder's return types.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {

    /** Builder for AdRequest. */
    public static class Builder extends d_2.a_2 {

        @Override
        public Builder b(String testDevice) {
            super.b(testDevice);
            return this;
        }

        @Override
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
