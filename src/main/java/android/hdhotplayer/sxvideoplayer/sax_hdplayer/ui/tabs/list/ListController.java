/*
 * Shows the library's playlist in an observable list and forwards taps, scrolls and long presses.
 * onCreateView takes the home activity as item listener and scroll target, adds a blank header
 * row, then registers for data and asks for it. updateList keeps the library and redraws the rows.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.list;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.VideoItemListener;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.callbacks.LongPressMenu;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.videos.VideoTabView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

/**
 * The List tab: the playlist of the home screen's library, below one header row.
 */
public class ListController extends Fragment {
    VideoLibrary library;
    VideoItemListener listener;
    ObservableScrollViewCallbacks scrollCallbacks;
    private VideoTabView tabView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws a ClassCastException if this fragment is hosted by any other activity.
        Sax_HomeActivity home = (Sax_HomeActivity) getActivity();
        listener = home;
        scrollCallbacks = home.getHomeView();

        tabView = new VideoTabView(getActivity(), container, inflater);
        ObservableListView listView = tabView.getListView();
        // The header row takes no clicks; ItemClickHandler counts it when it maps positions.
        listView.addHeaderView(new View(getActivity()), null, false);
        listView.setOnItemClickListener(new ItemClickHandler(this));
        listView.setScrollViewCallbacks(new ScrollCallbacks(this));
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The header sits at position 0, so position - 1 is the playlist index: the first
                // video row is position 1, index 0. This relies on updateList having already set
                // library.
                LongPressMenu.show(view, listener, library.getPlaylist().get(position - 1));
                return true;
            }
        });

        // Registration comes before the notify call so that call already has this fragment as its
        // target.
        home.setDataListener(this);
        home.notifyDataListener();
        return tabView.getRootView();
    }

    public void updateList(VideoLibrary library) {
        // Kept for the long-press handler, which maps row positions into this same playlist.
        this.library = library;
        tabView.showVideos(library.getPlaylist(), library);
    }
}
