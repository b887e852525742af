/*
 * Sets the video to a fixed scaled width with side margins, flashes a 100% zoom label for two
 * seconds and leaves only the restore-size button visible.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

class FullscreenClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    FullscreenClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void onClick(View v) {









        activity.zoomText.setVisibility(View.VISIBLE);
        activity.zoomText.setText("100%");
        // HidePercentRunnable reaches the label through this listener's activity field.
        activity.zoomText.postDelayed(new HidePercentRunnable(this), 2000);

        activity.fullscreenButton.setVisibility(View.GONE);
        activity.stretchButton.setVisibility(View.GONE);
        activity.restoreSizeButton.setVisibility(View.VISIBLE);


        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.videoView
                .getLayoutParams();
        // The width is 1000 dp in pixels, so at density 2.0 it is 2000 px; the 150 margins below
        // are raw pixels and are not scaled.
        params.width = (int) (1000.f * dm.density);
        params.leftMargin = 150;
        params.rightMargin = 150;
        params.topMargin = 0;
        params.bottomMargin = 0;
        activity.videoView.setLayoutParams(params);

    }
}
