/*
 * Reports a failed native ad load on the start screen as a short toast carrying the SDK error
 * code; the start screen registers it on its native AdLoader.
 */
package android.hdhotplayer.sxvideoplayer;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class AdFailedListener extends AdListener {
	final SS_Start_Activity activity;

	AdFailedListener(SS_Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Toast.makeText(activity, "Failed to load native ad: "
                        + errorCode, Toast.LENGTH_SHORT).show();
	}
}
