/*
 * Launches the video player when an interstitial ad is dismissed, using the playlist and position
 * that Sax_HomeActivity stored before it showed the ad. It then requests the next interstitial.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity;

import android.content.Intent;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.Player_VideoViewActivity;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final Sax_HomeActivity activity;

    AdCloseListener(Sax_HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The extras are read from activity fields at close time, so the player opens at the item
        // clicked before the ad.
        this.activity.startActivity(
                new Intent(this.activity.getApplicationContext(), Player_VideoViewActivity.class)
                        .putExtra("EXTRA_VIDEOLIST_INFO", this.activity.videoLibrary)
                        .putExtra("EXTRA_VIDEOS", this.activity.videoPaths)
                        .putExtra("EXTRA_POSITION", this.activity.selectedPosition)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Loading again lets isLoaded() become true for a later click.
        this.activity.loadInterstitial();
    }

    @Override
    public void onAdLoaded() {
    }
}
