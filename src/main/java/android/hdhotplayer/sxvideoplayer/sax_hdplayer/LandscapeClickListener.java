/*
 * Locks the screen to landscape and swaps the orientation buttons so only the portrait one is
 * visible.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;

class LandscapeClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    LandscapeClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // The landscape button is hidden because the screen is about to be in landscape already.
        activity.landscapeButton.setVisibility(View.GONE);
        activity.portraitButton.setVisibility(View.VISIBLE);
        // The portrait button is shown so the user can switch back.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


    }
}
