/*
 * At the end of a video, either stops on the last item of the list with play and replay showing,
 * or moves on by clicking the next button.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;

@SuppressLint("WrongConstant")
class CompletionListener implements MediaPlayer.OnCompletionListener {
    final Player_VideoViewActivity activity;

    CompletionListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {

        // With three videos and currentIndex 2, 2 + 1 equals the size, so playback stops here
        // instead of wrapping to the first video.
        if ((activity.currentIndex + 1) == activity.videoList.size()) {
            activity.playButton.setVisibility(View.VISIBLE);
            activity.pauseButton.setVisibility(View.GONE);
            activity.replayButton.setVisibility(View.VISIBLE);
            activity.controlsLayout.post(activity.hideControlsRunnable);


        } else {
            activity.nextButton.performClick();
        }


    }
}
