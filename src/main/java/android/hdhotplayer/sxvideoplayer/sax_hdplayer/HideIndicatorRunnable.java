/*
 * Hides the activity's indicator view whenever this task is run or posted.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class HideIndicatorRunnable implements Runnable {
    final Player_VideoViewActivity activity;

    HideIndicatorRunnable(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.indicatorView.setVisibility(View.GONE);
    }
}
