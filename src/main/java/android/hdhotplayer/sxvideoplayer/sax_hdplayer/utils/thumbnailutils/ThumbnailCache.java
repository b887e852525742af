/*
 * Keeps one process-wide LRU cache of video thumbnails keyed by path, built on the first
 * getInstance call.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.utils.thumbnailutils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Loaded thumbnails keyed by video path, sized by bytes up to an eighth of the heap.
 */
public class ThumbnailCache {
    private static ThumbnailCache instance;
    private final LruCache<String, Bitmap> cache;

    private ThumbnailCache() {
        // The limit is counted in bytes because sizeOf returns each bitmap's byte count: a 256 MB
        // max heap gives 32 MB, beyond which the least recently used thumbnails are evicted.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Synchronized so two threads calling first cannot each build a cache.
     */
    public static synchronized ThumbnailCache getInstance() {
        if (instance == null) {
            instance = new ThumbnailCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String path) {
        return cache.get(path);
    }

    public void putBitmap(String path, Bitmap bitmap) {
        cache.put(path, bitmap);
    }
}
