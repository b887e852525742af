// Stand-in for AndroidX ActivityCompat (obfuscated as "b_2"): runtime permission requests
// handed to the framework Activity.
package androidx.core.app;

import android.app.Activity;

public class b_2 {

    private b_2() {
    }

    /**
     * Asks for the permissions (obfuscated requestPermissions); the answer arrives in the
     * activity's onRequestPermissionsResult with the same request code.
     */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
