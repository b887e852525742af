/*
 * Binds a flat list of video paths into rows of the layout passed to the constructor, reading
 * name, size, resolution, duration and id for each path from a VideoLibrary. setData swaps in the
 * path list and the metadata. getCount and getView read this class's own list, not ArrayAdapter's
 * storage, so nothing shows until setData runs. Each row is bound in the same steps as the
 * expandable adapter's child rows: a view holder in the tag, text from the metadata, then a cached
 * thumbnail or a background ThumbnailLoader task.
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
import android.widget.ArrayAdapter;
import android.widget.TextView;

import destiny.hdhotplayer.sxvideoplayer.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoListAdapter extends ArrayAdapter<String> {

    private Context context;
    Bitmap placeholder;
    private int layoutResId;
    /**
     * Backs every row. The superclass receives no objects, so its own list stays empty.
     */
    private List<String> items;
    private VideoLibrary metadata;

    public VideoListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Does not notify; VideoTabView.showVideos calls notifyDataSetChanged right after this.
     */
    public void setData(List<String> videos, VideoLibrary metadata) {
        items = videos;
        this.metadata = metadata;
    }

    @Override
    public int getCount() {
        // Zero until setData supplies a list.
        if (items != null)
            return items.size();

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String videoPath = items.get(position);
        // A fresh holder is built on each call; for a recycled row it is replaced by the holder
        // stored in the tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(layoutResId, parent, false);

            viewHolder.title = convertView.findViewById(R.id.VideoTitleNew);
            viewHolder.resolution = convertView.findViewById(R.id.VideoResolutionNew);
            viewHolder.size = convertView.findViewById(R.id.VideoSizeNew);
            viewHolder.thumbnail = convertView.findViewById(R.id.VideoThumbnailNew);
            viewHolder.duration = convertView.findViewById(R.id.VideoDurationNew);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The duration is in milliseconds. Like every lookup here, it must find videoPath, since
        // unboxing a missing value throws.
        int videoDuration = metadata.getDurations().get(videoPath);
        String videoName = metadata.getDisplayNames().get(videoPath);

        viewHolder.title.setText(videoPath);
        final long videoSize = metadata.getSizes().get(videoPath);
        final int videoWidth = metadata.getWidths().get(videoPath);
        final int videoHeight = metadata.getHeights().get(videoPath);

        final String formattedVideoSize = SizeFormatter.format(String.valueOf(videoSize));
        // Uses an uppercase separator, for example "1920X1080".
        final String resolution = videoWidth + "X" + videoHeight;

        viewHolder.title.setText(videoName);
        viewHolder.size.setText(formattedVideoSize);
        long videoDurationMilliSec = videoDuration;

        // Splits the milliseconds into unpadded hours, minutes and seconds: 59000 ms gives
        // "0:0:59".
        viewHolder.duration.setText(String.format("%d:%d:%d", TimeUnit.MILLISECONDS
                .toHours(videoDurationMilliSec), TimeUnit.MILLISECONDS
                .toMinutes(videoDurationMilliSec)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoDurationMilliSec)),
                TimeUnit.MILLISECONDS.toSeconds(videoDurationMilliSec)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(videoDurationMilliSec))));

        viewHolder.resolution.setText(resolution);

        final long videoId = metadata.getIds().get(videoPath);
        // Looked up by path; a hit is shown at once without starting a task.
        Bitmap bm = ThumbnailCache.getInstance().getBitmap(videoPath);

        if (bm != null) {
            viewHolder.thumbnail.setImageBitmap(bm);
        } else if (ThumbnailLoader.cancelPotentialWork(videoId, viewHolder.thumbnail)) {
            final ThumbnailLoader.ThumbnailTask task = new ThumbnailLoader.ThumbnailTask(
                    viewHolder.thumbnail, context.getContentResolver(), videoPath);

            final ThumbnailLoader.PlaceholderDrawable placeholder = new ThumbnailLoader.PlaceholderDrawable(
                    context.getResources(), this.placeholder, task);

            viewHolder.thumbnail.setImageDrawable(placeholder);

            task.execute(String.valueOf(videoId), videoPath);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView resolution;
        TextView size;
        CustomImageView thumbnail;
        TextView duration;

    }
}
