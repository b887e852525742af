/*
 * Applies search text from MainLayout's search view to the activity's VideoLibrary and pushes the
 * result to the list and folder listeners. It records searchActive and searchQuery on the activity
 * so that later loads in onVideosLoaded reuse the same filter. The activity's videoLibrary must
 * already be loaded before a query arrives.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.util.VideoFilter;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.util.VideoListStore;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.main.SearchHost;

class SearchQueryListener implements SearchHost.QueryListener {
    final Sax_HomeActivity activity;

    SearchQueryListener(Sax_HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onQuery(String query) {

        // Stored before branching, so onVideosLoaded can reapply it on the next load.
        this.activity.searchQuery = query;

        // Gets the result of filtered lists and notify the fragments and set query active
        if (query.trim().equals("")) {

            // A blank or whitespace-only query such as "  " ends the search and refills the lists
            // in place with every path and folder.
            this.activity.searchActive = false;
            this.activity.videoLibrary.getPlaylist().clear();
            this.activity.videoLibrary.getPlaylist().addAll(this.activity.videoLibrary.getDataPaths());
            this.activity.videoLibrary.getFolderMap().clear();
            this.activity.videoLibrary.getFolderMap().putAll(this.activity.videoLibrary.getFolderVideos());
        } else {

            this.activity.searchActive = true;
            // The untrimmed query is passed to the filters, and the filtered lists replace the
            // library's current ones.
            this.activity.videoLibrary.setPlaylist(VideoFilter.filterPaths(query, this.activity.videoLibrary.getDataPaths()));
            this.activity.videoLibrary.setFolderMap(VideoFilter.filterFolders(query, this.activity.videoLibrary.getFolderVideos()));
        }
        // Rebuilt from the folder map in both branches so the folder list matches the current
        // filter.
        this.activity.videoLibrary.setFolders(VideoListStore.collectFolders(this.activity.videoLibrary.getFolderMap()));
        if (this.activity.dataListener != null) {
            this.activity.dataListener.updateList(this.activity.videoLibrary);
        }
        if (this.activity.changeListener != null) {
            this.activity.changeListener.updateFolders(this.activity.videoLibrary);
        }
    }
}
