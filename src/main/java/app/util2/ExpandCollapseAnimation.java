/*
 * Animates a view inside a RelativeLayout between zero height and its measured height. The
 * constructor picks the direction from the view's visibility: a visible view collapses, any other
 * expands from 0. It then makes the view visible and disables the button. applyTransformation
 * scales the height linearly with time. On the last frame it sets the final height once, hides a
 * collapsed view, queues a reset to full height and re-enables the button.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public class ExpandCollapseAnimation extends Animation {

    /**
     * Captured from getHeight() at construction, so the view should already have been laid out
     * then.
     */
    public int targetHeight;
    public View view;
    /**
     * True when the view was visible at construction, meaning the animation shrinks it.
     */
    public boolean collapsing = false;
    /**
     * Makes the end-of-animation work run once even if a frame at time 1.0 arrives more than once.
     */
    public boolean finished = false;
    public RelativeLayout.LayoutParams layoutParams;
    public AppCompatButton button;

    public ExpandCollapseAnimation(final View view, int duration, AppCompatButton button) {
        setDuration(duration);
        this.view = view;
        // The view's layout params must be RelativeLayout.LayoutParams or this cast throws
        // ClassCastException.
        layoutParams = ((RelativeLayout.LayoutParams) view.getLayoutParams());
        this.button = button;
        collapsing = view.getVisibility() == View.VISIBLE;
        targetHeight = view.getHeight();
        // An expanding view starts at height 0 so the first frames grow it from nothing.
        if (!collapsing) {
            layoutParams.height = 0;
        }
        view.setLayoutParams(layoutParams);
        // Must be visible for the growth or shrink to be seen; a collapsed view is hidden again at
        // the end.
        this.view.setVisibility(View.VISIBLE);
        // Disabled so the button cannot start a second animation until this one ends.
        this.button.setEnabled(false);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            if (!collapsing) {
                // With targetHeight 400 and interpolatedTime 0.25, an expanding view is 100 pixels
                // tall.
                layoutParams.height = (int) (targetHeight * interpolatedTime);
            } else {
                // With the same numbers, a collapsing view is 300 pixels tall.
                layoutParams.height = (int) (targetHeight * (1 - interpolatedTime));
            }
            view.setLayoutParams(layoutParams);
            // requestLayout makes the parent re-measure with the new height on this frame.
            view.requestLayout();
        } else {
            if (finished == false) {
                if (collapsing) {
                    layoutParams.height = 0;
                    // INVISIBLE rather than GONE, so the view still takes part in layout once its
                    // height is restored.
                    view.setVisibility(View.INVISIBLE);
                } else {
                    layoutParams.height = targetHeight;
                }
                view.setLayoutParams(layoutParams);
                view.requestLayout();
                // Restore the full height afterwards so the view can be expanded again
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutParams.height = targetHeight;
                        view.setLayoutParams(layoutParams);
                    }
                });
                // Re-enabled only after the final frame, matching the disable in the constructor.
                button.setEnabled(true);
                finished = true;
            }
        }
    }
}
