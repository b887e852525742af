/*
 * Declares the callback that receives the VideoLibrary after each completed media store load.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;

public interface VideoSourceListener {
    interface OnVideosLoadedListener {
        void onVideosLoaded(VideoLibrary library);
    }
}
