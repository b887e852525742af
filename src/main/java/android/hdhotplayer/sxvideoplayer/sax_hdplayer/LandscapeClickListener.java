package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.view.View;

class LandscapeClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    LandscapeClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        activity.landscapeButton.setVisibility(View.GONE);
        activity.portraitButton.setVisibility(View.VISIBLE);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; the portrait button is shown so the user
        // can switch back.
        activity.setRequestedOrientation(0);


    }
}
