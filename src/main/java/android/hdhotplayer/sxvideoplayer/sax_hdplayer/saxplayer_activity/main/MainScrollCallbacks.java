/*
 * Adds nothing to Tab; it only gives MainLayout's scroll role its own type name.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.main;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.base.Tab;

public interface MainScrollCallbacks extends Tab {}
