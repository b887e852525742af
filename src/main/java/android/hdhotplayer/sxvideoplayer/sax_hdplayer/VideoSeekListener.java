/*
 * Seeks the video when the user drags the progress bar.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.widget.SeekBar;
import android.widget.VideoView;

class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Player_VideoViewActivity activity;
    int lastProgress;

    VideoSeekListener(Player_VideoViewActivity activity) {
        this.activity = activity;
        lastProgress = 0;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VideoView videoView = activity.videoView;
        // Changes made in code, such as ProgressUpdateRunnable's setProgress, are ignored, so
        // updating the bar never causes a seek.
        if (videoView != null && fromUser) {
            lastProgress = progress;

            videoView.seekTo(lastProgress);

        }


    }
}
