/*
 * A HorizontalScrollView that paints a resource bitmap behind its content and can slide that
 * bitmap sideways. The constructor decodes the bitmap once. onDraw copies a view-width window of
 * it, shifted by offset, onto the area of the first child. startAnimation sets a direction and
 * flags animating, and each later draw moves offset by 4 pixels and invalidates again until offset
 * reaches plus or minus maxOffset. offset is never reset, so a reverse run starting from
 * +maxOffset travels the full width to -maxOffset.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.DimensionUtils;
import unnamed.ResourceUtils;

public final class PGSAnimatedRelativeLayout extends HorizontalScrollView {
    private int offset = 0;
    private int bitmapHeight;
    private boolean reverse;
    /**
     * The clamp limit, 55 converted to pixels by DimensionUtils.toPixels using this view's
     * context.
     */
    private final int maxOffset = DimensionUtils.toPixels(55, getContext());
    public Bitmap background;
    private Rect viewRect;
    private Rect bitmapRect;
    private boolean animating;

    public PGSAnimatedRelativeLayout(Context context) {
        this(context, null);
    }

    public PGSAnimatedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PGSAnimatedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            setFocusable(false);
            viewRect = new Rect();
            bitmapRect = new Rect();

            try {
                // If decoding runs out of memory, background stays null and onDraw skips the
                // bitmap entirely, so the view still works without it.
                if (background == null || background.isRecycled()) {
                    background = BitmapFactory.decodeResource(getResources(), ResourceUtils.getBackgroundResId());
                    bitmapHeight = background.getHeight();
                }
            } catch (OutOfMemoryError e) {
                background = null;
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (background != null) {
            final int width = getWidth();
            // The destination height comes from the first child, so this view must hold at least
            // one child whenever the bitmap is drawn.
            final int height = getChildAt(0).getHeight();
            viewRect.set(0, 0, width, height);

            Paint paint = new Paint();
            paint.setAlpha(255);

            // Shifting both edges by offset slides the source window. For example, with width 300
            // and offset 8 the bitmap columns 8 through 308 are drawn.
            bitmapRect.set(0 + offset, 0, width + offset, bitmapHeight);
            canvas.drawBitmap(background, bitmapRect, viewRect, paint);

            // Speed depends on the frame rate: each frame moves 4 pixels, so reaching a maxOffset
            // of 110 from 0 takes about 28 frames.
            if (animating) {
                if (reverse)
                    offset -= 4;
                else
                    offset += 4;

                // Overshoot is clamped and the animation stops. For example, with maxOffset 110
                // and offset 108, the next step gives 112, which is set to 110 and stops.
                if (this.offset > maxOffset) {
                    offset = maxOffset;
                    animating = false;
                }

                if (this.offset < -maxOffset) {
                    offset = -maxOffset;
                    animating = false;
                }

                // Invalidating again schedules the next frame, which keeps the animation running
                // without a timer.
                invalidate();
            }
        }
    }

    /**
     * Takes the first 4-pixel step right away, clamped the same way as in onDraw. Later steps
     * happen in onDraw until a limit is reached, and calling this again only changes the direction
     * from the current offset.
     */
    public final void startAnimation(boolean reverse) {
        animating = true;
        this.reverse = reverse;

        if (reverse)
            offset -= 4;
        else
            offset += 4;

        if (this.offset > maxOffset)
            offset = maxOffset;

        if (this.offset < -maxOffset)
            offset = -maxOffset;

        invalidate();
    }

}
