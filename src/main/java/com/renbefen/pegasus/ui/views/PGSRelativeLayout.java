/*
 * A RelativeLayout that intercepts any touch event with more than one pointer. Its children never
 * receive multi-finger gestures.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class PGSRelativeLayout extends RelativeLayout {

    public PGSRelativeLayout(Context context) {
        super(context);
    }

    public PGSRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PGSRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a second finger is down, returning true hands the rest of the gesture to this
        // layout and cancels it for the children.
        if (ev.getPointerCount() > 1)
            return true;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
