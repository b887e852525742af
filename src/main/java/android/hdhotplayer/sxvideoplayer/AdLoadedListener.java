/*
 * When the start screen's native ad arrives, inflates the install-ad layout, lets the activity
 * bind the ad's headline, body, image and action views, and swaps the result into the placeholder
 * frame.
 */
package android.hdhotplayer.sxvideoplayer;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import destiny.hdhotplayer.sxvideoplayer.R;

class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
	final SS_Start_Activity activity;

	AdLoadedListener(SS_Start_Activity activity) {
		this.activity = activity;
	}

	@Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                activity.populateNativeAdView(nativeAd, adView);
                // Clearing first keeps only the newest ad in the placeholder if the loader
                // delivers more than one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

    }
}
