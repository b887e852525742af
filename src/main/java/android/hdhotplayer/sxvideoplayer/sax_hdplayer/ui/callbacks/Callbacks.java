/*
 * Empty interface that declares no methods.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.callbacks;

public interface Callbacks {

}
