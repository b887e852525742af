// Stand-in for the Google Mobile Ads SDK: the ad request (obfuscated name) and its builder
// d_2.a_2. A request only carries the test device ids it was built with; the stand-in never
// sends it anywhere.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2 {

    /** Error code reported to listeners when there is no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;

    protected d_2(a_2 builder) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<>(builder.testDevices));
    }

    /** Builder for d_2. */
    public static class a_2 {
        final List<String> testDevices = new ArrayList<>();

        public a_2() {
        }

        /** Adds a test device id; returns this builder. */
        public a_2 b(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
