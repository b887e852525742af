/*
 * Runs the activity's onResume logic again each time a dialog using this listener is dismissed.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final Player_VideoViewActivity activity;

    DialogDismissListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.onResume();

    }
}
