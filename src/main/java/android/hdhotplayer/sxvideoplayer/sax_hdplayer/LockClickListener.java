/*
 * Locks the player: hides the controls and top bar, disables the other controls and leaves the
 * unlock button as the only visible control.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.view.View;

class LockClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    LockClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Clearing restorePosition stops a saved position from being reapplied while locked.
        activity.restorePosition = false;
        // GestureListener checks this flag and ignores single taps while it is true.
        activity.locked = true;
        activity.controlsLayout.setVisibility(View.GONE);
        activity.topBar.setVisibility(View.GONE);
        // Only the unlock button stays usable, since every other control is hidden or disabled
        // below.
        activity.unlockButton.setVisibility(View.VISIBLE);
        activity.lockButton.setEnabled(false);
        activity.fullscreenButton.setEnabled(false);
        activity.stretchButton.setEnabled(false);
        activity.zoomText.setEnabled(false);
        activity.menuButton.setEnabled(false);
        activity.playlistButton.setEnabled(false);
        activity.overlayView.setEnabled(false);
        activity.indicatorView.setEnabled(false);
        activity.progressSeekBar.setEnabled(false);
        activity.settingsButton.setEnabled(false);
        activity.playButton.setEnabled(false);
        activity.nextButton.setEnabled(false);
        activity.lockIcon.setTag("a");
        activity.controlsLayout.setEnabled(false);




    }
}
