/*
 * Callbacks from the video list and folder views to the home activity.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity;

public interface VideoItemListener {
    void onVideoClick(String path, int position);

    void onLongPressMenu(String path, int itemId);

    void onGroupClick(String folder, int position);
}
