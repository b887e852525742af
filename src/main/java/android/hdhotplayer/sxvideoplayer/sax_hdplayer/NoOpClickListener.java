/*
 * A click listener that ignores every click.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final Player_VideoViewActivity activity;

    NoOpClickListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Do nothing
    }
}
