package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view from its current height to none and hides it (gone) on the last frame, giving
 * back its layout height so that it can be expanded again.
 */
public class CollapseAnimation extends Animation {

    private final View child;
    private final int initialHeight;
    private final int layoutHeight;

    public CollapseAnimation(View child) {
        this.child = child;
        this.initialHeight = child.getMeasuredHeight();
        this.layoutHeight = child.getLayoutParams().height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (interpolatedTime >= 1f) {
            child.setVisibility(View.GONE);
            layoutParams.height = layoutHeight;
        } else {
            layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);
        }
        child.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
