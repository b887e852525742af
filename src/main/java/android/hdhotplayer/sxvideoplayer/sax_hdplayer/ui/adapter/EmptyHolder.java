/*
 * Empty package-private class with no fields or methods.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.adapter;

class EmptyHolder {
}
