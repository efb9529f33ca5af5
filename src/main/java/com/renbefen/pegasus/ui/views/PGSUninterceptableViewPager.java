/*
 * A ViewPager that, once it takes over a touch gesture, asks its ancestors not to intercept the
 * rest of that gesture, so an enclosing scrollable container cannot steal the swipe.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PGSUninterceptableViewPager extends ViewPager {

    public PGSUninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercepted = super.onInterceptTouchEvent(ev);

        // requestDisallowInterceptTouchEvent travels up the whole parent chain, and Android clears
        // it when the next gesture starts.
        if (intercepted) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean touched = super.onTouchEvent(event);

        // Repeated here for events the pager consumes directly rather than after intercepting them
        // from a child.
        if (touched) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return touched;
    }
}
