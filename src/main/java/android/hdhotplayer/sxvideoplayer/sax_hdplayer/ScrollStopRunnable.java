/*
 * Runs after scroll gestures and, once a second has passed since the last seek gesture, unmutes
 * the music stream, hides the seek time label and, if playing, the controls.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

class ScrollStopRunnable implements Runnable {
    final Player_VideoViewActivity activity;

    ScrollStopRunnable(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void run() {

        long now = SystemClock.uptimeMillis();
        // While seek gestures keep arriving this task posts itself again every second, so cleanup
        // waits until the gestures stop.
        if (now >= activity.lastSeekGestureTime + 1000) {
            Log.e("Scroll", "Stopped");
            activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            activity.seekTimeText.setVisibility(View.GONE);
            if (activity.videoView.isPlaying())
                activity.controlsLayout.setVisibility(View.GONE);
            activity.videoView.removeCallbacks(activity.scrollStopRunnable);
        } else
            activity.videoView.postDelayed(activity.scrollStopRunnable, 1000);

    }
}
