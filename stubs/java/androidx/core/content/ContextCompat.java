// Stand-in for AndroidX ContextCompat: permission check handed to the framework Context.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    private ContextCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
