package android.hdhotplayer.sxvideoplayer.sax_hdplayer.util.actions;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hdhotplayer.sxvideoplayer.sax_hdplayer.saxplayer_activity.videos.VideoEditor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;

/**
 * Rename, delete and share of one video file; the media store row follows through VideoEditor.
 */
public class VideoFileActions {

    /**
     * Asks for the new name, filled with the old one, and keeps the extension. A blank name or
     * the name of a file already in the folder leaves the video as it is.
     */
    public static void renameVideo(Context context, String name, final String path, final String extension,
                                   final int id, final VideoEditor editor) {
        final EditText input = new EditText(context);
        input.setText(name);
        new AlertDialog.Builder(context)
                .setTitle("Rename")
                .setView(input)
                .setPositiveButton("Rename", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String typed = input.getText().toString().trim();
                        String newName = typed + extension;
                        File file = new File(path);
                        File renamed = new File(file.getParentFile(), newName);
                        // A blank name would hide the file as ".ext", and renameTo replaces an
                        // existing file of the new name, so both are refused.
                        if (!typed.isEmpty() && !renamed.exists() && file.renameTo(renamed)) {
                            editor.renameVideo(id, renamed.getPath(), newName);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void deleteVideo(Context context, final String path, final int id, final VideoEditor editor) {
        new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Delete " + new File(path).getName() + "?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (new File(path).delete()) {
                            editor.deleteVideo(id);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Sends the video's media store content Uri: Android 7 and later refuse a file:// Uri for
     * apps that target 24 or more.
     */
    public static void shareVideo(Context context, String path) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            uri = ContentUris.withAppendedId(uri, cursor.getLong(0));
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share video"));
    }
}
