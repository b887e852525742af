/*
 * Serves video rows from a static in-memory list as a content provider registered under the media
 * store authority, so code that queries the platform media store reads these rows. install turns
 * the caller's seven-field arrays into eight-column rows and registers the provider. query copies,
 * sorts, filters and projects the rows into a cursor watching the queried URI. update and delete
 * find a row by the number after '=' and call notifyChange on that URI, so cursors from earlier
 * queries hear of the change.
 */
package android.hdhotplayer.sxvideoplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The device's media store for tests: video rows kept in memory, sorted as the query asks, and
 * picked by "_data=?" and edited by "_id=N" selections, telling observers of each change as the real one does.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Row slots in this order; projection and sort names are mapped through indexOf, so they may
     * name only these columns, since any other name gives -1 and the row lookup throws.
     */
    static final List<String> COLUMNS = Arrays.asList(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_ADDED);
    /**
     * Static, so every provider instance and every test share one list; install empties it, and
     * tests index it in install order because query sorts only a copy.
     */
    static final List<Object[]> rows = new ArrayList<>();

    /** Registers the store and fills it with rows of {id, path, size, duration, width, height, date}. */
    public static void install(Object[]... videos) {
        rows.clear();
        for (Object[] v : videos) {
            String path = (String) v[1];
            // Inserts the display name after the path: for .../Movies/Beach.mp4 it is Beach.mp4; a
            // path without '/' gives lastIndexOf -1 and so the whole path.
            rows.add(new Object[]{v[0], path, path.substring(path.lastIndexOf('/') + 1), v[2], v[3], v[4], v[5], v[6]});
        }
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Sorting a copy keeps the shared list in install order for tests that read it by index.
        List<Object[]> sorted = new ArrayList<>(rows);
        if (sortOrder != null) {
            // The first word names the column and a second word DESC reverses it, so "date_added
            // DESC" sorts slot 7 newest first; any other second word sorts ascending.
            String[] parts = sortOrder.split(" ");
            final int column = COLUMNS.indexOf(parts[0]);
            Comparator<Object[]> order = new Comparator<Object[]>() {
                @SuppressWarnings("unchecked")
                @Override
                public int compare(Object[] a, Object[] b) {
                    return ((Comparable<Object>) a[column]).compareTo(b[column]);
                }
            };
            sorted.sort(parts.length > 1 && parts[1].equals("DESC") ? order.reversed() : order);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : sorted) {
            // Any non-null selection is treated as a path match on args[0], whatever its text
            // says.
            if (selection != null && !row[1].equals(args[0])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row[COLUMNS.indexOf(projection[i])];
            }
            cursor.addRow(values);
        }
        // Lets the notifyChange calls in update and delete reach observers of this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private Object[] row(String selection) {
        // Takes the digits after the first '=': "_id=3" gives 3, boxed to Integer, so stored ids
        // must be Integer for equals to match; returns null when no row matches.
        int id = Integer.parseInt(selection.substring(selection.indexOf('=') + 1));
        for (Object[] row : rows) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        Object[] row = row(selection);
        // Only path and display name change, so a rename must pass both, and the selection must
        // name an existing id.
        row[1] = values.getAsString(MediaStore.Video.Media.DATA);
        row[2] = values.getAsString(MediaStore.Video.Media.DISPLAY_NAME);
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        rows.remove(row(selection));
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }
}
