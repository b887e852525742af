/*
 * When the start screen's interstitial is dismissed, opens the home activity without a transition
 * animation and then asks the start activity to request a fresh interstitial, so the next tap on
 * start has one to show.
 */
package android.hdhotplayer.sxvideoplayer;

import android.content.Intent;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;

import com.google.android.gms.ads.AdListener;

/**
 * interstitial ad closed listener code
 */
class AdClosedListener extends AdListener {
	final SS_Start_Activity activity;

	AdClosedListener(SS_Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		Intent intent = new Intent(activity, Sax_HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(intent);
		activity.loadInterstitialAd();
	}

    @Override
    public void onAdLoaded() {

    }
}
