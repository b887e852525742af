/*
 * Builds the video tab: it inflates the tab layout, finds the observable list view and attaches a
 * VideoListAdapter whose rows use the child row layout. showVideos passes new paths and metadata
 * to that adapter and then notifies it, so the list redraws. Callers reach the inflated tree
 * through getRootView and the list, for example for scroll tracking, through getListView.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.tabs.videos;

import android.content.Context;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.adapter.VideoListAdapter;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import destiny.hdhotplayer.sxvideoplayer.R;

import java.util.List;

public class VideoTabView implements VideoTab {

    View root;
    ObservableListView listView;
    VideoListAdapter videoAdapter;

    public VideoTabView(Context context, ViewGroup parent, LayoutInflater inflater) {
        // The root is not attached to the parent here, so the caller must add it.
        root = inflater.inflate(R.layout.destiny_tab_videolist, parent, false);
        videoAdapter = new VideoListAdapter(context, R.layout.destiny_tab_child);
        listView = root.findViewById(R.id.ListView);
        listView.setAdapter(videoAdapter);
    }

    public ObservableListView getListView() {
        return listView;
    }

    public View getRootView() {
        return root;
    }

    /**
     * setData alone does not refresh the list; the notify call that follows makes it rebind its
     * rows.
     */
    public void showVideos(List<String> videos, VideoLibrary metadata) {
        videoAdapter.setData(videos, metadata);
        videoAdapter.notifyDataSetChanged();
    }
}
