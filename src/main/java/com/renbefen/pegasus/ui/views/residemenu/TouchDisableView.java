/*
 * A single-child container that sizes its content to fill itself exactly and can swallow every
 * touch meant for that content. setContent must run before measuring or layout, since both use
 * contentView without a null check. Setting touchDisable, directly or through setTouchDisable,
 * turns interception on or off.
 */
package com.renbefen.pegasus.ui.views.residemenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchDisableView extends ViewGroup {

    private TouchDisableView(Context context, byte marker) {
        super(context, null);
    }

    public TouchDisableView(Context context) {
        this(context, (byte) 0);
    }

    public boolean touchDisable = false;

    public View contentView;

    /**
     * Removes any earlier content first, so this method keeps at most one child.
     */
    public final void setContent(View v) {
        if (contentView != null) {
            this.removeView(contentView);
        }
        contentView = v;
        this.addView(contentView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // With a zero default, UNSPECIFIED specs give 0, while AT_MOST and EXACTLY specs give
        // their full size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // A non-negative child size always yields an EXACTLY spec: a 300px width becomes EXACTLY
        // 300.
        int contentWidth = getChildMeasureSpec(widthMeasureSpec, 0, width);
        int contentHeight = getChildMeasureSpec(heightMeasureSpec, 0, height);
        contentView.measure(contentWidth, contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        contentView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When this is true, the content receives no touch events.
        return touchDisable;
    }

    final void setTouchDisable(boolean disable) {
        touchDisable = disable;
    }
}
