/*
 * Pops up the long-press menu over a row and hands the chosen item's id, with the video's path, to
 * a VideoItemListener; show builds one instance per popup, which holds the path until a choice is
 * made.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.callbacks;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.VideoItemListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import destiny.hdhotplayer.sxvideoplayer.R;

/**
 * The rename, delete and share menu of a long-pressed video; the choice goes to onLongPressMenu.
 */
public class LongPressMenu implements PopupMenu.OnMenuItemClickListener {
    final VideoItemListener listener;
    final String path;

    /**
     * Only show creates instances, pairing each popup with the path of the row it was opened on.
     */
    LongPressMenu(VideoItemListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    public static void show(View anchor, VideoItemListener listener, String path) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.inflate(R.menu.menu_long_press);
        menu.setOnMenuItemClickListener(new LongPressMenu(listener, path));
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks every item as handled here, whatever its id.
        listener.onLongPressMenu(path, item.getItemId());
        return true;
    }
}
