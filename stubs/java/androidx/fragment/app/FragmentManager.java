// Stand-in for AndroidX FragmentManager: wraps the activity's framework
// android.app.FragmentManager and passes calls straight to it.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }

}
