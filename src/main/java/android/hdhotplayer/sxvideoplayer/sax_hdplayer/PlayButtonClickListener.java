/*
 * Starts playback, swaps play for pause, hides replay and schedules the controls to hide one
 * second later.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    PlayButtonClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.INVISIBLE);
        activity.replayButton.setVisibility(View.GONE);
        // The hide task also puts the window in fullscreen when it runs.
        activity.controlsLayout.postDelayed(activity.hideControlsRunnable, 1000);
        Player_VideoViewActivity.fullscreenMode = 1;
        activity.videoView.start();


    }
}
