package app.ui.actionbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/**
 * Delegates to the container's own drawables: when h is set only g is used, otherwise e with f
 * over it.
 */
public class ActionBarBackground extends Drawable {

    public final ActionBarContainer actionBarContainer;

    public ActionBarBackground(ActionBarContainer actionBarContainer) {
        this.actionBarContainer = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        if (actionBarContainer.h) {
            if (actionBarContainer.g != null) {
                actionBarContainer.g.draw(canvas);
            }
        } else {
            if (actionBarContainer.e != null) {
                actionBarContainer.e.draw(canvas);
            }
            // f is drawn after e so it paints on top, and only while i_4 is true.
            if (actionBarContainer.f != null && actionBarContainer.i_4) {
                actionBarContainer.f.draw(canvas);
            }
        }
    }

    @Override
    public void getOutline(Outline outline) {
        if (actionBarContainer.h) {
            if (actionBarContainer.g != null) {
                OutlineHelper.applyOutline(actionBarContainer.g, outline);
            }
        } else {
            if (actionBarContainer.e != null) {
                OutlineHelper.applyOutline(actionBarContainer.e, outline);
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
