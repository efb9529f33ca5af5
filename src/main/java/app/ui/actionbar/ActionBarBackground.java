package app.ui.actionbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/**
 * Delegates to the container's own drawables: when the bar is split only its split background is
 * used, otherwise its background with the stacked one over it.
 */
public class ActionBarBackground extends Drawable {

    public final ActionBarContainer actionBarContainer;

    public ActionBarBackground(ActionBarContainer actionBarContainer) {
        this.actionBarContainer = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                actionBarContainer.mSplitBackground.draw(canvas);
            }
        } else {
            if (actionBarContainer.mBackground != null) {
                actionBarContainer.mBackground.draw(canvas);
            }
            // The stacked background is drawn last so it paints on top, and only while the bar is
            // stacked.
            if (actionBarContainer.mStackedBackground != null && actionBarContainer.mIsStacked) {
                actionBarContainer.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public void getOutline(Outline outline) {
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                OutlineHelper.applyOutline(actionBarContainer.mSplitBackground, outline);
            }
        } else {
            if (actionBarContainer.mBackground != null) {
                OutlineHelper.applyOutline(actionBarContainer.mBackground, outline);
            }
        }
    }

    /**
     * Alpha and color filter are ignored; the delegated drawables keep their own.
     */
    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        // Always 0, the value of PixelFormat.UNKNOWN.
        return 0;
    }

    public static class OutlineHelper {
        public static void applyOutline(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }
}
