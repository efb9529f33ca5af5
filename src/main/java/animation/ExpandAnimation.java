package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows an expandable view's child from no height to its expanded height, which may be a layout
 * param constant (wrap_content): the child is then measured against its parent's width, and the
 * constant is put back on the last frame.
 */
public class ExpandAnimation extends Animation {

    private final View child;
    private final int expandedHeight;
    private final int targetHeight;

    public ExpandAnimation(View parent, View child, int expandedHeight) {
        this.child = child;
        this.expandedHeight = expandedHeight;
        if (expandedHeight >= 0) {
            targetHeight = expandedHeight;
        } else {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            targetHeight = child.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        layoutParams.height = 0;
        child.setLayoutParams(layoutParams);
        child.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        layoutParams.height = interpolatedTime >= 1f ? expandedHeight : (int) (targetHeight * interpolatedTime);
        child.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
