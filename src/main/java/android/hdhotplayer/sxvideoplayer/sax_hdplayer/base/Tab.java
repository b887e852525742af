/*
 * Empty marker interface; VideoTab extends it without adding methods.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.base;

public interface Tab {

}
