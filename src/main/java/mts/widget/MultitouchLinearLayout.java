/*
 * A LinearLayout that, when the multitouchable XML attribute is false, takes over any touch event
 * with more than one pointer so its children do not receive it. Both constructors read the flag,
 * which defaults to true and then leaves normal interception unchanged.
 */
package mts.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.renbefen.pegasus.R;

public class MultitouchLinearLayout extends LinearLayout {

    public boolean multitouchable;

    public MultitouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @TargetApi(11)
    public MultitouchLinearLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // No default style attribute or resource is given, so the flag comes only from the XML
        // attributes and the theme.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MTSViewGroup, 0,
                0);
        try {
            multitouchable = a.getBoolean(R.styleable.MTSViewGroup_multitouchable, true);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the flag throws.
            a.recycle();
        }
    }

    /**
     * 
     * if multitouch is disabled:
     * intercepts touch events with more than one pointer
     * 
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With the flag off, an event with two or more pointers is intercepted. Children then get
        // a cancel, and this layout's own onTouchEvent receives the rest of the gesture.
        if (multitouchable || event.getPointerCount() <= 1) {
            return super.onInterceptTouchEvent(event);
        }

        /* Ignore multi-touch events */
        return true;
    }
}
