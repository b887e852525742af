/*
 * Drives the splash screen's exit through its interstitial. The ad is shown as soon as it loads,
 * and either closing it or a load failure opens the start screen without animation and finishes
 * the splash, so back does not return to it. The remaining callbacks do nothing.
 */
package android.hdhotplayer.sxvideoplayer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
	final Saax_SplashScreen screen;

	SplashAdListener(Saax_SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Intent intent = new Intent(screen,
				SS_Start_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		screen.startActivity(intent);
		screen.finish();
	}

    @Override
    public void onAdLoaded() {
        screen.interstitialAd.show();

    }

    @Override
	public  void onAdClosed(){
		Intent intent = new Intent(screen,
				SS_Start_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		screen.startActivity(intent);
		screen.finish();
	}

    @Override
    public void onAdClicked() {

    }


    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }


}
