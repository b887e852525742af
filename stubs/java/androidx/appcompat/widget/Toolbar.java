// Stand-in for AndroidX Toolbar: the framework android.widget.Toolbar under the AndroidX name,
// so layouts can use <androidx.appcompat.widget.Toolbar>.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
