// Stand-in for AndroidX Fragment: the framework android.app.Fragment under the AndroidX name.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    public Fragment() {
    }
}
