// Stand-in for AndroidX AppCompatActivity: a plain framework Activity that offers the
// support-library entry points the app calls, each handed to the framework equivalent.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    private FragmentManager supportFragmentManager;

    /** The framework fragment manager of this activity, in the support wrapper type. */
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }

    /**
     * Makes the toolbar this activity's action bar. Needs a theme without a window action bar
     * (the app uses Theme.Material.Light.NoActionBar).
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Never null; calls are ignored when there is no bar. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
