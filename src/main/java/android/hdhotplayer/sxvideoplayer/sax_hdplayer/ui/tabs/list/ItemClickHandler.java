package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.list;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Handles clicks on the video list items.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {
    final ListController owner;

    ItemClickHandler(ListController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        ArrayList<String> playlist = owner.library.getPlaylist();
        // list positions are offset by one from the video indices
        String videoPath = playlist.get(index - 1);
        // The listener gets the video index, not the list position. List position 1 maps to video
        // index 0.
        owner.listener.onVideoClick(videoPath, index - 1);
    }
}
