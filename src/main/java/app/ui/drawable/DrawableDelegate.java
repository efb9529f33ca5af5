/*
 * Base for delegates notified of drawable changes; the default handler ignores them.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;

public abstract class DrawableDelegate {
    public void onDrawableChanged(Drawable drawable) { }
}
