// Stand-in for AndroidX ActionBar: a thin null-safe wrapper over the framework
// android.app.ActionBar of the activity.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Does nothing if the activity has no bar. */
    public void setTitle(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
