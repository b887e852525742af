package android.hdhotplayer.sxvideoplayer.sax_hdplayer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import destiny.hdhotplayer.sxvideoplayer.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * When the media is prepared, clears the video background and collects the audio tracks for the
 * track selection dialog.
 */
class AudioTrackPreparedListener implements MediaPlayer.OnPreparedListener {
    final Player_VideoViewActivity activity;

    AudioTrackPreparedListener(Player_VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.setBackgroundColor(Color.TRANSPARENT);

    /*
     Collect the audio tracks for the track selection dialog
     */
        // List to hold the names of the language tracks
        activity.audioTrackNames = new ArrayList<String>();
        // audioTrackIndexes runs parallel to audioTrackNames and holds each entry's index into
        // getTrackInfo. selectedAudioTrack stays -1 when there are no audio tracks.
        activity.audioTrackIndexes = new ArrayList<Integer>();
        activity.selectedAudioTrack = -1;

        // Add to Audio Track if supports Multiple Audio Track
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Show the button
            activity.findViewById(R.id.ic_audio_tracks).setVisibility(View.VISIBLE);

            // getTrackInfo and selectTrack need API 16, hence the JELLY_BEAN guard around all
            // track handling.
            MediaPlayer.TrackInfo[] trackInfo = mp.getTrackInfo();

            // Counter for the unnamed tracks, starting at 1
            int i = 1;

            // Iterate through the track list
            for (int j = 0; j < trackInfo.length; j++) {
                if (trackInfo[j].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {

                    // get the current language string from the track
                    String lang = trackInfo[j].getLanguage();
                    // Create a string to hold a descriptive name to be displayed
                    // for the radiobutton
                    String desc;
                    // Check if current language is not available
                    if (lang.equals("und") || lang.isEmpty()) {
                        // Set display name
                        desc = "Audio track #" + i;
                        // increase the track counter
                        i++;
                    } else {
                        // Wrap the language string around a Locale object
                        // so that the name can be fetched. Then get the name.
                        Locale loc = new Locale(lang);
                        // The language is named in its own locale, e.g. "fr" gives "français";
                        // "und" (undetermined) and empty tags get numbered names instead.
                        desc = loc.getDisplayLanguage(loc);
                    }

                    // Add the name to the list for viewing as Radio Button
                    activity.audioTrackNames.add(desc);
                    // Stores the index j in the full track list, not the audio-only position,
                    // because selectTrack takes the full-list index.
                    activity.audioTrackIndexes.add(j);
                    Log.d("AudioTrack", j + " : " + desc);
                }
            }

            // Set the Current select Audio Track to first index

            if (!activity.audioTrackIndexes.isEmpty()) activity.selectedAudioTrack = activity.audioTrackIndexes.get(0);

            // Kept so AudioTrackSelectListener can call selectTrack later; it is only set on API
            // 16 and up.
            activity.mediaPlayer = mp;
        }

    }
}
