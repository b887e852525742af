/*
 * Interface for the video tab; it extends Tab and adds no methods.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.videos;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.base.Tab;

public interface VideoTab extends Tab {

}
