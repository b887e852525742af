/*
 * Defines the callback that receives each search string, whether typed or submitted, from
 * MainLayout.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.main;

public interface SearchHost {
    interface QueryListener {
        void onQuery(String query);
    }
}
