package compat.view.anim;

import android.view.View;

/**
 * Reads and sets a view's vertical translation in pixels.
 */
public class ViewProperties {

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
