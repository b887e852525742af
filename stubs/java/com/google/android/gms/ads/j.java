// Stand-in for the Google Mobile Ads SDK: the SDK initializer (obfuscated name). Initializing
// does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class j {

    private j() {
    }

    /** Initializes the SDK with an app id: a no-op in the stand-in. */
    public static void a(Context context, String appId) {
    }
}
