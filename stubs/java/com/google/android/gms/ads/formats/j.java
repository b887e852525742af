// Stand-in for the Google Mobile Ads SDK: the unified native ad (obfuscated name). It only
// holds the texts it was made with; the stand-in creates one only when a test made ads fill.
package com.google.android.gms.ads.formats;

public class j {

    /** Listener for a loaded unified native ad. */
    public interface b_2 {
        void a(j nativeAd);
    }

    private final String headline;
    private final String body;
    private final String callToAction;

    public j(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    /** Headline. */
    public String d() {
        return headline;
    }

    /** Body text. */
    public String b() {
        return body;
    }

    /** Call to action. */
    public String c() {
        return callToAction;
    }
}
