/*
 * Handles a choice in the audio track dialog: the checked button's position in the group picks a
 * track index from the activity's list, which is stored and, on API 16 and up, selected on the
 * media player before the dialog closes.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.app.Dialog;
import android.os.Build;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import destiny.hdhotplayer.sxvideoplayer.R;

class AudioTrackSelectListener implements RadioGroup.OnCheckedChangeListener {
    final Player_VideoViewActivity activity;
    final RadioGroup group;
    final Dialog dialog;

    AudioTrackSelectListener(Player_VideoViewActivity activity, RadioGroup group, Dialog dialog) {
        this.activity = activity;
        this.group = group;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton rb = group.findViewById(checkedId);
        // The child position must match the order of audioTrackIndexes, so the radio buttons have
        // to be added in the same order the tracks were listed.
        int position = group.indexOfChild(rb);
        activity.selectedAudioTrack = activity.audioTrackIndexes.get(position);

        rb.setButtonDrawable(R.drawable.ic_radio_button_checked);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.mediaPlayer.selectTrack(activity.selectedAudioTrack);

        }
        dialog.dismiss();
    }
}
