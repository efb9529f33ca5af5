/*
 * Lets this LinearLayout's first child be dragged with ViewDragHelper and dismissed by a fling.
 * Touches are taken only inside the child's vertical span on screen, unless a drag or settle is
 * already running. The callback picks a drag axis from the child's displacement, pins the other
 * axis to the layout origin, and on release either settles the child back or flings it off along
 * that axis. When the helper goes idle with the child away from its origin, the dismiss listener
 * receives a direction code.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class BannerDraggingLayout extends LinearLayout {

    private View contentView;
    private ViewDragHelper dragHelper;
    /**
     * Mirrors the helper's state, numbered as ViewDragHelper numbers them: 0 idle, 1 dragging, 2
     * settling.
     */
    private int dragState = 0;
    /**
     * Set to the layout's own width and height in onSizeChanged; these values bound the clamps and
     * the fling targets.
     */
    private int horizontalDragRange;
    private int verticalDragRange;
    private int originLeft;
    private int originTop;
    private boolean topEnabled;
    private boolean bottomEnabled;
    private OnDismissListener dismissListener;

    public BannerDraggingLayout(final Context aContext,
                                final AttributeSet aAttrs) {
        super(aContext, aAttrs);
    }

    public final void setTopEnabled(final boolean aTopEnabled) {
        topEnabled = aTopEnabled;
    }

    public final void setBottomEnabled(final boolean aBottomEnabled) {
        bottomEnabled = aBottomEnabled;
    }

    @Override
    public void computeScroll() {
        // Advances a running settle by one frame and asks for another, so the animation started in
        // onViewReleased keeps moving until the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean isMoving() {
        return dragState == 1 || dragState == 2;
    }

    @Override
    public void onFinishInflate() {
        // The layout must hold a child when inflation ends, because every touch method reads
        // contentView and the callback captures only this view.
        contentView = getChildAt(0);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent aEvent) {
        int[] locationInWindow = new int[2];
        contentView.getLocationOnScreen(locationInWindow);
        int top = locationInWindow[1];
        int bottom = contentView.getMeasuredHeight() + top;
        int touchScreenY = locationInWindow[1];
        int ev = (int) aEvent.getRawY();
        // Intercepts only when the raw touch Y lies strictly inside the child's screen span; with
        // the child at screen Y 100 and 200 pixels high, Y 150 qualifies but 100 and 300 do not.
        return ev > touchScreenY && ev < bottom && dragHelper.shouldInterceptTouchEvent(aEvent);
    }

    @Override
    public void onSizeChanged(final int aNewWidth, final int aNewHeight, final int aOldWidth, final int aOldHeight) {
        horizontalDragRange = aNewWidth;
        verticalDragRange = aNewHeight;
        super.onSizeChanged(aNewWidth, aNewHeight, aOldWidth, aOldHeight);
        originLeft = contentView.getLeft();
        originTop = contentView.getTop();
    }

    @Override
    protected void onLayout(final boolean aChanged, final int aLeft, final int aTop, final int aRight, final int aBottom) {
        // The origin is taken from the child's laid-out position, so padding and gravity count.
        super.onLayout(aChanged, aLeft, aTop, aRight, aBottom);
        originLeft = contentView.getLeft();
        originTop = contentView.getTop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent aEvent) {
        int[] locationInWindow = new int[2];
        contentView.getLocationOnScreen(locationInWindow);
        int top = locationInWindow[1];
        int bottom = contentView.getMeasuredHeight() + top;
        int touchScreenY = locationInWindow[1];
        int ev = (int) aEvent.getRawY();
        // Once isMoving is true, events go to the helper even outside the band, so a drag keeps
        // following a finger that has left the banner.
        if (ev > touchScreenY && ev < bottom || isMoving()) {
            dragHelper.processTouchEvent(aEvent);
            return true;
        } else {
            return super.onTouchEvent(aEvent);
        }
    }

    public void setDismissListener(OnDismissListener aListener) {
        dismissListener = aListener;
    }

    public interface OnDismissListener {
        void onDismiss(int direction);
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {
        /**
         * Holds 0 before an axis is known, 1 for a horizontal drag and 2 for a vertical one; set
         * in onViewPositionChanged and reset on release.
         */
        private int dragDirection;

        public DragHelperCallback() {
        }

        public boolean tryCaptureView(View child, int pointerId) {
            return child == BannerDraggingLayout.this.contentView;
        }

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (dragDirection == 2) {
                return BannerDraggingLayout.this.originLeft;
            } else {
                int range = BannerDraggingLayout.this.horizontalDragRange;
                // Outside a vertical drag, x may range from minus the layout width to twice that
                // width; with a width of 1080 the child can sit anywhere from -1080 to 2160.
                return Math.max(Math.min(range * 2, left), -range);
            }
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            int min;
            int max;
            if (dragDirection == 1) {
                min = BannerDraggingLayout.this.originTop;
                return min;
            } else {
                // With originTop 0, layout height 400 and child height 300, enabling the top
                // allows y down to -400 and enabling the bottom allows y up to 600; with both
                // disabled, y stays at 0.
                int minTop = BannerDraggingLayout.this.topEnabled ? -BannerDraggingLayout.this.verticalDragRange : BannerDraggingLayout.this.originTop;
                int maxBottom = BannerDraggingLayout.this.bottomEnabled ? BannerDraggingLayout.this.originTop + 2 * child.getHeight() : BannerDraggingLayout.this.originTop;
                min = Math.min(top, maxBottom);
                max = Math.max(min, minTop);
                return max;
            }
        }

        public int getViewHorizontalDragRange(View child) {
            int range = BannerDraggingLayout.this.horizontalDragRange;
            return range;
        }

        public int getViewVerticalDragRange(View child) {
            int range = BannerDraggingLayout.this.verticalDragRange;
            return range;
        }

        public void onViewDragStateChanged(int state) {
            if (state != BannerDraggingLayout.this.dragState) {
                // Starts as 1 whenever the child is off its origin and as 0 when it is back there;
                // only a transition to idle with a nonzero value reaches the listener.
                int dismissDirection = BannerDraggingLayout.this.contentView.getTop() == BannerDraggingLayout.this.originTop && BannerDraggingLayout.this.contentView.getLeft() == BannerDraggingLayout.this.originLeft ? 0 : 1;
                if (state == 0 && dismissDirection != 0) {
                    // 1/0: right of origin or left of it, 3/2: below origin or above it
                    if (dragDirection == 1) {
                        dismissDirection = BannerDraggingLayout.this.contentView.getLeft() >= BannerDraggingLayout.this.originLeft ? 1 : 0;
                    } else if (dragDirection == 2) {
                        dismissDirection = BannerDraggingLayout.this.contentView.getTop() >= BannerDraggingLayout.this.originTop ? 3 : 2;
                    } else {
                        // Release resets the axis, so at idle the axis comes from positions
                        // reported while settling; if no axis was set, the listener receives -1.
                        dismissDirection = -1;
                    }

                    OnDismissListener dismissListener = BannerDraggingLayout.this.dismissListener;
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dismissDirection);
                    }
                }

                BannerDraggingLayout.this.dragState = state;
            }
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int distanceFromOriginHorizontal = Math.abs(BannerDraggingLayout.this.originLeft - left);
            int distanceFromOriginVertical = Math.abs(BannerDraggingLayout.this.originTop - top);
            // Within 2 px of the origin on both axes the axis is cleared; for example, 30 px
            // across and 10 px down picks horizontal, and equal distances leave the axis
            // unchanged.
            if (distanceFromOriginVertical < 2 && distanceFromOriginHorizontal < 2) {
                this.dragDirection = 0;
            } else if (distanceFromOriginHorizontal > distanceFromOriginVertical) {
                this.dragDirection = 1;
            } else if (distanceFromOriginHorizontal < distanceFromOriginVertical) {
                this.dragDirection = 2;
            }

        }

        public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
            int rangeRight = BannerDraggingLayout.this.horizontalDragRange;
            int rangeLeft = -rangeRight;
            int rangeTop = BannerDraggingLayout.this.verticalDragRange;
            int rangeBottom = -2 * rangeTop;
            int rangeTop2 = 2 * rangeTop;
            int left = BannerDraggingLayout.this.originLeft;
            int top = BannerDraggingLayout.this.originTop;
            // Only a fling faster than 1000 px per second along the drag axis moves the target
            // away from the origin; slower releases settle back.
            if (dragDirection == 1 && xVelocity < -1000.0F) {
                left = rangeLeft;
            } else if (dragDirection == 1 && xVelocity > 1000.0F) {
                left = rangeRight;
            }

            if (dragDirection == 2 && yVelocity < -1000.0F) {
                // An upward vertical fling targets minus twice the layout height and a downward
                // one twice that height, while horizontal flings target plus or minus the layout
                // width.
                top = rangeBottom;
            } else if (dragDirection == 2 && yVelocity > 1000.0F) {
                top = rangeTop2;
            }

            if (BannerDraggingLayout.this.dragHelper.settleCapturedViewAt(left, top)) {
                ViewCompat.postInvalidateOnAnimation(BannerDraggingLayout.this);
            }
            dragDirection = 0;
        }
    }
}
