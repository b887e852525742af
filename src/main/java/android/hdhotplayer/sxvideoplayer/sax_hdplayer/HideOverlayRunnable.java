/*
 * Hides the activity's overlay view whenever this task is run or posted.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final Player_VideoViewActivity activity;

    HideOverlayRunnable(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.overlayView.setVisibility(View.GONE);
    }
}
