/*
 * Hides the controls and top bar, puts the window in fullscreen and records fullscreen mode 1,
 * undoing what a single tap shows.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

class HideControlsRunnable implements Runnable {
    final Player_VideoViewActivity activity;

    HideControlsRunnable(Player_VideoViewActivity activity) {
        this.activity = activity;
    }


    @SuppressLint("WrongConstant")
    public void run() {

        if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
            activity.controlsLayout.setVisibility(View.GONE);
        }

        if (activity.topBar.getVisibility() == View.VISIBLE) {
            activity.topBar.setVisibility(View.GONE);
        }
        // The force-not-fullscreen flag is cleared first because it would otherwise keep the
        // window out of fullscreen.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Player_VideoViewActivity.fullscreenMode = 1;
        // Drops any further queued copy of this hide task so it does not fire twice.
        activity.controlsLayout.removeCallbacks(activity.hideControlsRunnable);

    }
}
