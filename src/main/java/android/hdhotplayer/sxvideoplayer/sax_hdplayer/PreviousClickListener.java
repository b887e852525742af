/*
 * Moves to the previous video in the list, wrapping to the last one at the start, and plays it.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    PreviousClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.restorePosition = false;
        // With three videos, index 0 wraps to 2 and index 2 becomes 1.
        if (activity.currentIndex == 0) {

            activity.currentIndex = activity.videoList.size() - 1;
        } else {

            activity.currentIndex = activity.currentIndex - 1;

        }

        activity.playCurrentVideo();

    }
}
