/*
 * Drawable that passes drawing, sizing, state, level, alpha, filter, tint and hotspot calls to one
 * inner drawable. Tint, hotspot and auto-mirror calls go through DrawableCompat. It registers
 * itself as the inner drawable's callback and relays invalidate, schedule and unschedule requests
 * to its own callback, so redraws and animation frames of the inner drawable reach whatever hosts
 * the wrapper. Most methods use wrappedDrawable without a null check, so a non-null drawable must
 * be set before the wrapper is drawn or measured.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Inner drawable that receives the forwarded calls; replace it through setWrappedDrawable so
     * the callback moves with it.
     */
    public Drawable wrappedDrawable;

    public DrawableWrapper(Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    public void setWrappedDrawable(Drawable drawable) {
        if (wrappedDrawable != null) {
            // Detaches the old inner drawable so its later invalidations no longer reach this
            // wrapper.
            wrappedDrawable.setCallback(null);
        }

        wrappedDrawable = drawable;

        if (drawable != null) {
            // Makes this wrapper the callback, which is how invalidateDrawable and
            // scheduleDrawable below get called.
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        wrappedDrawable.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrappedDrawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        // Returns the inner drawable's current drawable, not the wrapper itself.
        return wrappedDrawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrappedDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrappedDrawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        return wrappedDrawable.getPadding(rect);
    }

    @Override
    public int[] getState() {
        // Reports the inner drawable's state set, which is what setState below updates.
        return wrappedDrawable.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrappedDrawable.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any invalidation from the inner drawable becomes an invalidation of the wrapper; the who
        // argument is not checked.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        // DrawableCompat handles platform versions that lack auto-mirroring.
        return DrawableCompat.isAutoMirrored(wrappedDrawable);
    }

    @Override
    public boolean isStateful() {
        return wrappedDrawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrappedDrawable.jumpToCurrentState();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Keeps the inner bounds equal to the wrapper's bounds, so both draw in the same
        // rectangle.
        wrappedDrawable.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        // Returns whether the inner drawable changed, which tells the framework if the wrapper
        // needs a redraw.
        return wrappedDrawable.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Reschedules the inner drawable's runnable through the wrapper's own callback at the same
        // time.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrappedDrawable, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrappedDrawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        wrappedDrawable.setColorFilter(filter);
    }

    @Override
    public void setDither(boolean dither) {
        wrappedDrawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrappedDrawable.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableCompat.setHotspot(wrappedDrawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(wrappedDrawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrappedDrawable.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(wrappedDrawable, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(wrappedDrawable, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(wrappedDrawable, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || wrappedDrawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // Cancels the runnable through the wrapper's callback, matching scheduleDrawable.
        unscheduleSelf(what);
    }
}
