/*
 * Hides the zoom percentage label that the fullscreen button shows, two seconds after it appears.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class HidePercentRunnable implements Runnable {
    final FullscreenClickListener owner;

    HidePercentRunnable(FullscreenClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.zoomText.setVisibility(View.GONE);

    }
}
