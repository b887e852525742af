/*
 * Sets the music stream volume from the seek bar and shows the level as a percentage of the
 * activity's maxVolume.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Player_VideoViewActivity activity;

    VolumeSeekListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing

    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Flag 0 changes the volume without showing the system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        // Integer division truncates: progress 7 with maxVolume 15 shows 46; progress 0 shows 0
        // without dividing.
        int percent = progress > 0 ? (progress * 100) / activity.maxVolume : progress;
        activity.volumeText.setText(String.valueOf(percent));

    }
}
