/*
 * Toggles playback from a single button. When playing it pauses; otherwise it sets the seek bar
 * range from the stored duration, enters fullscreen, shows the bars and starts the video at the
 * START_FROM position. The progress loop in ProgressUpdateRunnable is started from here, so the
 * position label only updates once playback has been started through this method.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

class PlayPauseClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    PlayPauseClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // While playing, playback is paused and the play button, which resumes it, replaces the
        // pause button; the video surface is raised above the window.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setVisibility(View.VISIBLE);
            activity.pauseButton.setVisibility(View.GONE);



            activity.videoView.setZOrderOnTop(true);



        } else {

            // The maximum comes from the stored durations map for the current video key, because
            // the video view may not report a duration before playback starts.
            activity.progressSeekBar.setMax(activity.videoInfo.getDurations().get(activity.videoKey));


            activity.replayButton.setVisibility(View.GONE);

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Player_VideoViewActivity.fullscreenMode = 1;
            activity.playButton.setVisibility(View.INVISIBLE);
            activity.pauseButton.setVisibility(View.VISIBLE);






            activity.progressSeekBar.setVisibility(View.VISIBLE);


            // The surface drops back below the window so the controls drawn over it can be seen
            // during playback.
            activity.videoView.setZOrderOnTop(false);



            activity.videoView.start();
            // Bundle.getInt returns 0 when the key is absent, so with no START_FROM value playback
            // starts from the beginning.
            activity.videoView.seekTo(activity.extras.getInt("START_FROM"));
            activity.getIntent().removeExtra("START_FROM");
            activity.currentPosition = activity.videoView.getCurrentPosition();
            activity.progressSeekBar.setProgress((int) activity.currentPosition);

            // Starts the 100 ms progress loop 10 ms after playback begins.
            activity.progressHandler.postDelayed(activity.progressRunnable, 10);
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.topBar.setVisibility(View.VISIBLE);

            // durationSet is static, so this second range set happens once for all instances until
            // something resets it.
            if (Player_VideoViewActivity.durationSet == 0) {
                activity.progressSeekBar.setMax(activity.videoInfo.getDurations().get(activity.videoKey));

                Player_VideoViewActivity.durationSet = 1;

            }

        }
    }
}
