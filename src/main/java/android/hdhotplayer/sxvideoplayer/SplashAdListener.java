package android.hdhotplayer.sxvideoplayer;

import android.content.Intent;

class SplashAdListener extends com.google.android.gms.ads.b_2 {
	final Saax_SplashScreen screen;

	SplashAdListener(Saax_SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(int i) {
		Intent intent = new Intent(screen,
				SS_Start_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		screen.startActivity(intent);
		screen.finish();
	}

    @Override
    public void d() {
        screen.interstitialAd.c();

    }

    @Override
	public  void a(){
		Intent intent = new Intent(screen,
				SS_Start_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		screen.startActivity(intent);
		screen.finish();
	}

    @Override
    public void H() {

    }


    @Override
    public void c() {

    }

    @Override
    public void e() {

    }


}
