/*
 * Keeps the application object in a static field at startup so code without a context can get one;
 * getAppContext returns null until onCreate has run.
 */
package android.hdhotplayer.sxvideoplayer;

import android.app.Application;
import android.content.Context;

public class SAX_Application extends Application {
    private static SAX_Application instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
