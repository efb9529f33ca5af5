// Stands in for daimajia's SwipeLayout (no registry serves it): the last child is the surface and the
// first child the bottom view; open slides the surface aside to show the bottom view, close slides it
// back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Close, Open }

    private ShowMode showMode = ShowMode.PullOut;
    private Status status = Status.Close;
    private boolean swipeEnabled = true;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open(DragEdge edge) {
        View surface = getSurfaceView();
        View bottom = getChildCount() > 1 ? getChildAt(0) : null;
        if (surface == null || bottom == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        switch (edge) {
            case Left: dx = bottom.getWidth(); break;
            case Right: dx = -bottom.getWidth(); break;
            case Top: dy = bottom.getHeight(); break;
            case Bottom: dy = -bottom.getHeight(); break;
        }
        surface.setTranslationX(dx);
        surface.setTranslationY(dy);
        if (showMode == ShowMode.PullOut) {
            bottom.setTranslationX(0);
            bottom.setTranslationY(0);
        }
        status = Status.Open;
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(0);
            surface.setTranslationY(0);
        }
        status = Status.Close;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
