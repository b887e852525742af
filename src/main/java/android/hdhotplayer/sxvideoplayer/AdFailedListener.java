package android.hdhotplayer.sxvideoplayer;

import android.widget.Toast;

class AdFailedListener extends com.google.android.gms.ads.b_2 {
	final SS_Start_Activity activity;

	AdFailedListener(SS_Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int i) {
		Toast.makeText(activity, "Failed to load native ad: "
                        + i, Toast.LENGTH_SHORT).show();
	}
}
