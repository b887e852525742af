// Stand-in for the Google Mobile Ads SDK: the ad request (obfuscated name) and its builder
// d_2.a_2. The stand-in never sends a request anywhere, so it carries nothing.
package com.google.android.gms.ads;

public class d_2 {

    /** Error code reported to listeners when there is no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Builder for d_2. */
    public static class a_2 {

        /** Adds a test device id; returns this builder. */
        public a_2 b(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
