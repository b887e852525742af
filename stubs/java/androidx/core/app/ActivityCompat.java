// Stand-in for AndroidX ActivityCompat: runtime permission requests handed to the framework
// Activity.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    private ActivityCompat() {
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with the same request code.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
