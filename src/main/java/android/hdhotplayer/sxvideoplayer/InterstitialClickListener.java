/*
 * Handles the start button: shows the interstitial when one is loaded, leaving its close listener
 * to open the home screen; otherwise it opens the home screen directly.
 */
package android.hdhotplayer.sxvideoplayer;

import android.content.Intent;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;
import android.view.View;

class InterstitialClickListener implements View.OnClickListener
{
    final SS_Start_Activity activity;
    InterstitialClickListener(SS_Start_Activity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view)
    {
        // When the interstitial was never created, for example because ad setup threw in onCreate,
        // the click does nothing.
        if(activity.interstitialAd!=null){
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            } else {
                Intent intent = new Intent(activity, Sax_HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            }
        }
    }
}
