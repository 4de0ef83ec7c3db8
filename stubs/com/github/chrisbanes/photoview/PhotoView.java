// Stand-in for the PhotoView library's zoomable image view (no registry we reach serves it): a
// plain ImageView that shows the photo fitted to the screen.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
