/*
 * Repeating task that updates the seek bar and the two time labels from the video position,
 * posting itself again every 100 ms.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;

class ProgressUpdateRunnable implements Runnable {
    final Player_VideoViewActivity activity;

    ProgressUpdateRunnable(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    public void run() {
        // Removing any queued copy first keeps a single loop running even if it was started more
        // than once.
        activity.progressHandler.removeCallbacks(activity.progressRunnable);
        activity.currentPosition = activity.videoView.getCurrentPosition();
        // The bar is only updated once the position is above zero, so it keeps its last value
        // while the video reports zero.
        if (activity.videoView.getCurrentPosition() > 0) {
            activity.progressSeekBar.setMax(activity.videoView.getDuration());
            activity.progressSeekBar.setProgress(activity.videoView.getCurrentPosition());
        }


        double milliseconds = activity.currentPosition;

        // For 3,725,000 ms: hours = 1, withinHour = 125,000, minutes = 2, seconds = 5, giving
        // 01:02:05.
        double withinHour = milliseconds % 3.6E06;
        int minutes = (int) (withinHour / 60000.0);
        int seconds = (int) (withinHour % 60000.0 / 1000.0);
        int hours = (int) (milliseconds / 3.6E06);

        String text;
        // Hours are shown only when at least one full hour has passed, so 125,000 ms reads 02:05.
        if (hours > 0) {
            text = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            text = String.format("%02d:%02d", minutes, seconds);
        }
        activity.positionText.setText(text);
        activity.seekTimeText.setText(text);
        activity.progressHandler.postDelayed(this, 100);
    }

}
