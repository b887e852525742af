/*
 * Feeds an expandable list with folder paths as groups and video paths as their children. setData
 * supplies a map from each folder to its child paths, the ordered folder list, and a VideoLibrary
 * whose per-path maps give display name, size, width, height, duration and id. Until setData is
 * called, both count methods return zero. Group rows show the folder's last path segment, its
 * parent path and its child count. Child rows keep a view holder in the row tag, fill their text
 * from the metadata, then show a cached thumbnail or start a ThumbnailLoader task behind a
 * placeholder drawable.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.format.SizeFormatter;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.utils.thumbnailutils.CustomImageView;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.utils.thumbnailutils.ThumbnailCache;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.utils.thumbnailutils.ThumbnailLoader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import destiny.hdhotplayer.sxvideoplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by the entries of groupNames, and every group name must be a key. Each value lists the
     * video paths that serve as keys into the metadata maps.
     */
    HashMap<String, List<String>> childrenMap;
    ArrayList<String> groupNames;
    Context context;
    /**
     * Per-video metadata maps, each looked up by the child path string.
     */
    private VideoLibrary metadata;
    /**
     * One blank 100x100 ARGB bitmap, created once and shared by every placeholder drawable this
     * adapter builds.
     */
    private Bitmap placeholderBitmap;

    public VideoExpandableAdapter(Context context) {
        this.context = context;
        placeholderBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    /**
     * Stores the references as given and notifies no observers, so the caller must call
     * notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setData(HashMap<String, List<String>> children, ArrayList<String> groups,
            VideoLibrary metadata) {
        childrenMap = children;
        groupNames = groups;
        this.metadata = metadata;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group position to its folder name, then indexes that folder's child list;
        // an out-of-range position throws.
        return childrenMap.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child positions repeat across groups, so these ids are not unique, and hasStableIds
        // reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {

        final String child = (String)getChild(groupPosition, childPosition);

        ChildViewHolder childViewHolder;

        // Only a new row is inflated and has its views looked up; a recycled row already carries
        // its holder in the tag.
        if (convertView == null) {

            convertView = ((LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.destiny_tab_child, parent, false);

            childViewHolder = new ChildViewHolder();

            childViewHolder.title = convertView.findViewById(R.id.VideoTitleNew);
            childViewHolder.resolution = convertView.findViewById(R.id.VideoResolutionNew);
            childViewHolder.size = convertView.findViewById(R.id.VideoSizeNew);
            childViewHolder.thumbnail = convertView
                    .findViewById(R.id.VideoThumbnailNew);
            childViewHolder.duration = convertView.findViewById(R.id.VideoDurationNew);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }

        // Every metadata map must hold an entry for child, because the numeric lookups below unbox
        // their values and a missing entry throws.
        String displayName = metadata.getDisplayNames().get(child);
        childViewHolder.title.setText(displayName);

        long videoSize = metadata.getSizes().get(child);
        // The byte count is passed to SizeFormatter as a decimal string.
        String formattedVideoSize = SizeFormatter.format(String.valueOf(videoSize));
        childViewHolder.size.setText(formattedVideoSize);

        int videoWidth = metadata.getWidths().get(child);
        int videoHeight = metadata.getHeights().get(child);
        childViewHolder.resolution.setText(videoWidth + "x" + videoHeight);

        // Durations are in milliseconds. The format gives hours, then minutes within the hour,
        // then seconds within the minute, with no zero padding: 3725000 ms gives 62 minutes minus
        // 60, and 3725 s minus 3720, so the text is "1:2:5".
        int videoDuration = metadata.getDurations().get(child);
        long videoDurationMilliSec = videoDuration;
        childViewHolder.duration.setText(String.format("%d:%d:%d", TimeUnit.MILLISECONDS
                .toHours(videoDurationMilliSec), TimeUnit.MILLISECONDS
                .toMinutes(videoDurationMilliSec)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoDurationMilliSec)),
                TimeUnit.MILLISECONDS.toSeconds(videoDurationMilliSec)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(videoDurationMilliSec))));

        long videoId = metadata.getIds().get(child);
        // The cache is keyed by path, while cancelPotentialWork below works with the numeric video
        // id.
        Bitmap bm = ThumbnailCache.getInstance().getBitmap(child);

        if (bm != null) {
            childViewHolder.thumbnail.setImageBitmap(bm);
        } else if (ThumbnailLoader.cancelPotentialWork(videoId, childViewHolder.thumbnail)) {
            final ThumbnailLoader.ThumbnailTask task = new ThumbnailLoader.ThumbnailTask(
                    childViewHolder.thumbnail, context.getContentResolver(), child);

            // The placeholder pairs the shared blank bitmap with the task and stays on the view
            // until the task delivers. The task gets the id as a string together with the path.
            final ThumbnailLoader.PlaceholderDrawable placeholder = new ThumbnailLoader.PlaceholderDrawable(
                    context.getResources(), placeholderBitmap, task);

            childViewHolder.thumbnail.setImageDrawable(placeholder);

            task.execute(String.valueOf(videoId), child);
        }

        return convertView;
    }

    /**
     * Caches the child row's views so that recycled rows skip findViewById.
     */
    private class ChildViewHolder {
        TextView title;
        TextView resolution;
        TextView size;
        CustomImageView thumbnail;
        TextView duration;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No data before setData; the folder list is not consulted here.
        if (childrenMap == null)
            return 0;

        return childrenMap.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groupNames == null)
            return 0;

        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // Group names are folder paths and must contain a slash: "/sdcard/Movies" gives the name
        // "Movies" and the path "/sdcard".
        String folderPath = (String)getGroup(groupPosition);
        int index = folderPath.lastIndexOf("/");
        String folderName = folderPath.substring(index + 1);

        int videoCount = getChildrenCount(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.destiny_tab_folderlist_parent, parent, false);
        }
        // Group rows keep no holder, so these lookups run on every bind.
        TextView folderNameTxt = convertView.findViewById(R.id.parent_txt);
        TextView videoCountTxt = convertView.findViewById(R.id.videoCount);
        TextView folderPathTxt = convertView.findViewById(R.id.folder_path);

        folderNameTxt.setText(folderName);
        videoCountTxt.setText(videoCount + " Videos");
        folderPathTxt.setText(folderPath.substring(0, index));
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
