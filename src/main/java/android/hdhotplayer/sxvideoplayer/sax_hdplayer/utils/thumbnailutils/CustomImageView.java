package android.hdhotplayer.sxvideoplayer.sax_hdplayer.utils.thumbnailutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail view of a video row; ThumbnailLoader finds its pending task through the drawable.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
