/*
 * Moves to the next video in the list, wrapping around at the end, and plays it from the start.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    NextClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.restorePosition = false;

        // With three videos, index 2 wraps to 0 and index 1 becomes 2.
        if (activity.currentIndex + 1 == activity.videoList.size()) {
            activity.currentIndex = 0;
        } else {
            activity.currentIndex = activity.currentIndex + 1;
        }

        activity.playCurrentVideo();

    }
}
