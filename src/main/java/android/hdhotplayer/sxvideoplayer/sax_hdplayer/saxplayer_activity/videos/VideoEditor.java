/*
 * Edits media store video entries by id: delete removes the row, and rename sets a new path and
 * display name.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos;

public interface VideoEditor {
    void deleteVideo(int id);
    void renameVideo(int id, String file, String name);
}
