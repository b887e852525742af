package compat.view.anim;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Animates view properties through the view's own animator.
 */
public class PropertyAnimator {

    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }
}
