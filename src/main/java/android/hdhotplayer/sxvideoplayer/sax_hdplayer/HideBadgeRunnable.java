/*
 * Hides the activity's badge view whenever this task is run or posted.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class HideBadgeRunnable implements Runnable {
    final Player_VideoViewActivity activity;

    HideBadgeRunnable(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.badgeView.setVisibility(View.GONE);
    }
}
