/*
 * Shows the library's folders in an expandable list whose children are video paths. onCreateView
 * registers the fragment with the home activity as its change listener and then asks it to notify,
 * while updateFolders refills the adapter from whatever library it is given. Child taps go to
 * home.onGroupClick, and long presses on a video row open LongPressMenu with the home activity as
 * listener.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.folders.view;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.Sax_HomeActivity;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.adapter.VideoExpandableAdapter;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.callbacks.LongPressMenu;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The Folders tab: each folder of the home screen's library, expanding to its videos.
 */
public class FolderFragment extends Fragment implements ExpandableListView.OnChildClickListener, AdapterView.OnItemLongClickListener {
    private ExpandableListView listView;
    private VideoExpandableAdapter adapter;
    private Sax_HomeActivity home;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws a ClassCastException if this fragment is hosted by any other activity.
        home = (Sax_HomeActivity) getActivity();
        listView = new ExpandableListView(home);
        adapter = new VideoExpandableAdapter(home);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        listView.setOnItemLongClickListener(this);

        // The adapter is already set on the list here, so a notification that arrives straight
        // away finds it ready.
        home.setChangeListener(this);
        home.notifyChangeListener();
        return listView;
    }

    public void updateFolders(VideoLibrary library) {
        // The folder order comes from library.getFolders(), copied into a fresh list before it
        // reaches the adapter.
        adapter.setData(library.getFolderMap(), new ArrayList<>(library.getFolders()), library);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The folder key plus the child's index within that folder identify the video; returning
        // true consumes the tap.
        home.onGroupClick((String) adapter.getGroup(groupPosition), childPosition);
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long-click positions are flat and count folder rows and video rows alike, so they are
        // unpacked first; a folder row returns false, leaving the long click unconsumed.
        long packed = listView.getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return false;
        }
        String path = (String) adapter.getChild(ExpandableListView.getPackedPositionGroup(packed),
                ExpandableListView.getPackedPositionChild(packed));
        LongPressMenu.show(view, home, path);
        return true;
    }
}
