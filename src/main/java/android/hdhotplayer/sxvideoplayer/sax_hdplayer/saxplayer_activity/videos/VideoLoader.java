/*
 * Queries every external video in the media store through a LoaderManager CursorLoader, in an
 * order picked by an integer sort mode, and collects the rows into a VideoLibrary keyed by file
 * path. Each finished load rebuilds the library, passes its paths and folder map to
 * VideoListStore, then notifies the one registered OnVideosLoadedListener. Changing the sort mode
 * restarts the same loader id 0, so the query runs again in the new order. Deletes and renames go
 * straight to the content resolver by media id.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import android.hdhotplayer.sxvideoplayer.sax_hdplayer.util.VideoListStore;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.model.VideoLibrary;

public class VideoLoader implements LoaderManager.LoaderCallbacks<Cursor>, VideoSourceListener, VideoEditor {
    /**
     * Columns fetched for each video; all except DATE_ADDED are copied into the library, and
     * DATE_ADDED is used only as a sort key.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATE_ADDED
    };
    private Context context;
    private AppCompatActivity activity;
    private int sortMode;
    private VideoLibrary library;
    private OnVideosLoadedListener listener;

    public VideoLoader(Context context, int sortMode) {
        this.context = context;
        this.sortMode = sortMode;
        // Needs an AppCompatActivity context, whose framework LoaderManager runs the query tied to
        // that activity's lifecycle.
        activity = (AppCompatActivity)context;

        // initialize loader
        activity.getLoaderManager().initLoader(0, null, this);

        library = new VideoLibrary();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves both the library and the listener untouched.
        if (cursor == null) {
            return;
        }

        // load videos from the cursor into the library
        loadVideos(cursor);

        // loadVideos leaves folderVideos empty; the store groups the paths into it by folder.
        VideoListStore.setVideos(library.getDataPaths(), library.getFolderVideos());

        // A listener registered after a load has finished is notified only of the next load.
        if (listener != null) {
            listener.onVideosLoaded(library);
        }
    }

    //-------------------------------------------- Sort changes and loader configuration
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        // Restarting discards the current cursor and calls onCreateLoader again, which reads the
        // new sortMode.
        activity.getLoaderManager().restartLoader(0, null, this);
    }
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Modes 0-5 sort by display name, date added and size, each ascending then descending. Any
        // other value falls back to newest first, the same as mode 3. A null selection returns
        // every video on external storage.
        switch (sortMode) {
            case 0:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");
            case 1:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Video.Media.DISPLAY_NAME + " DESC");
            case 2:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Video.Media.DATE_ADDED + " ASC");
            case 3:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            case 4:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Video.Media.SIZE + " ASC");
            case 5:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Video.Media.SIZE + " DESC");
            default:
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    //-------------------------------------------- Retrieve videos from cursor
    private void loadVideos(Cursor cursor) {
        // Clearing first makes each load replace the previous contents instead of adding to them.
        library.clearAll();

        // For an empty cursor getCount is 0, so the loop below never runs.
        cursor.moveToFirst();
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
        // projection.
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        // Each row is visited once by count, with moveToNext at the end of the body. Every map is
        // keyed by the DATA path, so two rows with the same path overwrite each other in the maps
        // while dataPaths keeps both.
        for (int i = 0; i < cursor.getCount(); i++) {
            library.getDataPaths().add(cursor.getString(dataColumn));

            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            library.getIds().put(cursor.getString(dataColumn), cursor.getInt(idColumn));

            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            library.getDisplayNames().put(cursor.getString(dataColumn), cursor.getString(nameColumn));

            int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);
            library.getHeights().put(cursor.getString(dataColumn), cursor.getInt(heightColumn));

            int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
            library.getWidths().put(cursor.getString(dataColumn), cursor.getInt(widthColumn));

            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            library.getDurations().put(cursor.getString(dataColumn), cursor.getInt(durationColumn));


            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            // Size is read as a long because byte counts can exceed the int range.
            library.getSizes().put(cursor.getString(dataColumn), cursor.getLong(sizeColumn));

            cursor.moveToNext();
        }
    }

    public void setOnLoadedListener(OnVideosLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void deleteVideo(int id) {
        // The id is an int joined into the selection, so the clause matches at most that one row;
        // the count of deleted rows is discarded.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=" + id, null);
    }

    @Override
    public void renameVideo(int id, String file, String name) {
        // Only the media store row's path and name change here; no file on disk is moved.
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Video.Media.DATA, file);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media._ID + "=" + id, null);
    }
}
