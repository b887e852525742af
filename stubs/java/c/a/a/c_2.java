// Stand-in for an image loading library (obfuscated as "c.a.a.c_2"), used as
// c_2.a(context).a(url).a(imageView): downloads the image on a background thread, decodes it with
// BitmapFactory and sets it on the ImageView on the main thread.
package c.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 {

    private static final int TIMEOUT_MS = 15000;

    private c_2() {
    }

    /** The loader for a context (obfuscated with()). */
    public static c_2 a(Context context) {
        return new c_2();
    }

    /** A request for the image at url (obfuscated load()). */
    public Request a(String url) {
        return new Request(url);
    }

    /** One image to fetch; a(ImageView) starts it (obfuscated into()). */
    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** Fetches the image and shows it in view; on any failure the view is left as it is. */
        public void a(final ImageView view) {
            if (url == null || view == null) {
                return;
            }
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = fetch(url);
                    if (bitmap == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }, "image-loader").start();
        }

        private static Bitmap fetch(String address) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException | RuntimeException e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
