/*
 * Hides the activity's volume label whenever this task is run or posted.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class HideVolumeLabelRunnable implements Runnable {
    final Player_VideoViewActivity activity;

    HideVolumeLabelRunnable(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.volumeText.setVisibility(View.GONE);
    }
}
