package pl.elnobex.mkonferencja.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image of the photo viewer (fragment_photo): the library's zoom image view under the
 * app's own name, so the layout can name it.
 */
public class ZoomageView extends com.jsibbold.zoomage.ZoomageView {

    public ZoomageView(Context context) {
        super(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
