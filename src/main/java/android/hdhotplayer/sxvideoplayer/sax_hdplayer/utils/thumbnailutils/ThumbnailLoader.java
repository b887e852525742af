package android.hdhotplayer.sxvideoplayer.sax_hdplayer.utils.thumbnailutils;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;

/**
 * Loads video thumbnails off the main thread. The view shows a PlaceholderDrawable that holds its
 * task, so a recycled row can cancel the load it no longer needs.
 */
public class ThumbnailLoader {

    /**
     * Cancels the view's task when it loads another video. Returns false when the same video is
     * already loading, so no second task is started.
     */
    public static boolean cancelPotentialWork(long videoId, CustomImageView imageView) {
        ThumbnailTask task = getTask(imageView);
        if (task != null) {
            if (task.videoId == videoId) {
                return false;
            }
            task.cancel(true);
        }
        return true;
    }

    static ThumbnailTask getTask(CustomImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof PlaceholderDrawable) {
            return ((PlaceholderDrawable) drawable).taskReference.get();
        }
        return null;
    }

    public static class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<CustomImageView> viewReference;
        private final ContentResolver resolver;
        private final String path;
        long videoId = -1;

        public ThumbnailTask(CustomImageView imageView, ContentResolver resolver, String path) {
            viewReference = new WeakReference<>(imageView);
            this.resolver = resolver;
            this.path = path;
        }

        /**
         * params: the video's MediaStore id, then its path.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            videoId = Long.parseLong(params[0]);
            return MediaStore.Video.Thumbnails.getThumbnail(resolver, videoId,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (isCancelled() || bitmap == null) {
                return;
            }
            ThumbnailCache.getInstance().putBitmap(path, bitmap);
            CustomImageView imageView = viewReference.get();
            if (imageView != null && getTask(imageView) == this) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public static class PlaceholderDrawable extends BitmapDrawable {
        private final WeakReference<ThumbnailTask> taskReference;

        public PlaceholderDrawable(Resources res, Bitmap bitmap, ThumbnailTask task) {
            super(res, bitmap);
            taskReference = new WeakReference<>(task);
        }
    }
}
