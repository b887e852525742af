// Stand-in for AndroidX ContextCompat (obfuscated as "b.g.a.a_2"): permission check handed to
// the framework Context.
package b.g.a;

import android.content.Context;

public class a_2 {

    private a_2() {
    }

    /**
     * Obfuscated checkSelfPermission: PackageManager.PERMISSION_GRANTED or
     * PackageManager.PERMISSION_DENIED.
     */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
