package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a rectangle over the camera preview: the document frame, sized by the document's aspect
 * ratio ("none" draws nothing, "max" fills the view), or the focus square around a tap, which can
 * fade after a while. Shape type 1 draws only the corners, each line as long as the line length.
 */
public class DrawRectangleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect clippingRect;
    private Drawable customDrawable;
    private float cornerRadius;
    private int lineLength;
    private int shapeType;
    private int frameWidthOffset;
    private double frameRatio = 1.0;
    private double positionMultiplier = 1.0;
    private long fadeAfter;
    private boolean showLogo;
    private int frameWidth;
    private int frameHeight;
    private final Runnable clear = () -> {
        clippingRect = null;
        invalidate();
    };

    public DrawRectangleView(Context context) {
        this(context, null);
    }

    public DrawRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    public Rect getClippingRect() {
        return clippingRect;
    }

    public void setDrawingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setCameraFrameLineCap(Paint.Cap cap) {
        paint.setStrokeCap(cap);
    }

    public void setCameraFrameLineLength(int length) {
        lineLength = length;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setCustomDrawable(Drawable drawable) {
        customDrawable = drawable;
    }

    public void setShapeType(int type) {
        shapeType = type;
    }

    public void setFrameWidthOffset(int offset) {
        frameWidthOffset = offset;
    }

    /** The document's width to height. */
    public void setDocFrameRatio(double ratio) {
        if (ratio > 0)
            frameRatio = ratio;
    }

    /** Where the frame sits vertically: 1 centres it, less moves it up, more down. */
    public void setFramePositionMultiplier(double multiplier) {
        positionMultiplier = multiplier;
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /** Milliseconds after which a drawn focus square fades; 0 keeps it. */
    public void setFadeAfter(long millis) {
        fadeAfter = millis;
    }

    /** A focus square of the size centred on the point. */
    public void drawRect(int x, int y, int width, int height) {
        drawRect(x, y, width, height, false);
    }

    public void drawRect(int x, int y, int width, int height, boolean fadeOut) {
        removeCallbacks(clear);
        clippingRect = new Rect(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        invalidate();
        if (fadeOut && fadeAfter > 0)
            postDelayed(clear, fadeAfter);
    }

    /**
     * The document frame for the crop frame kind, within the view less the space above and below
     * taken by other views; textOffset moves it down to leave room for the hint text.
     */
    public void drawRect(String cropFrame, int orientation, int topDiff, int bottomDiff, int textOffset) {
        removeCallbacks(clear);
        if (cropFrame == null || cropFrame.equals("none")) {
            clippingRect = null;
            invalidate();
            return;
        }
        int left = frameWidthOffset;
        int right = getWidth() - frameWidthOffset;
        int top = topDiff;
        int bottom = getHeight() - bottomDiff;
        if (!cropFrame.equals("max")) {
            int width = right - left;
            int height = (int) (width / frameRatio);
            if (height > bottom - top) {
                height = bottom - top;
                width = (int) (height * frameRatio);
            }
            int centreX = (left + right) / 2;
            int centreY = (int) ((top + bottom) / 2 * positionMultiplier) + textOffset;
            left = centreX - width / 2;
            right = centreX + width / 2;
            top = Math.max(topDiff, centreY - height / 2);
            bottom = top + height;
        }
        clippingRect = new Rect(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clippingRect == null)
            return;
        if (customDrawable != null) {
            customDrawable.setBounds(clippingRect);
            customDrawable.draw(canvas);
            return;
        }
        if (shapeType == 1 && lineLength > 0) {
            Rect r = clippingRect;
            int l = lineLength;
            canvas.drawLine(r.left, r.top, r.left + l, r.top, paint);
            canvas.drawLine(r.left, r.top, r.left, r.top + l, paint);
            canvas.drawLine(r.right, r.top, r.right - l, r.top, paint);
            canvas.drawLine(r.right, r.top, r.right, r.top + l, paint);
            canvas.drawLine(r.left, r.bottom, r.left + l, r.bottom, paint);
            canvas.drawLine(r.left, r.bottom, r.left, r.bottom - l, paint);
            canvas.drawLine(r.right, r.bottom, r.right - l, r.bottom, paint);
            canvas.drawLine(r.right, r.bottom, r.right, r.bottom - l, paint);
        } else {
            canvas.drawRoundRect(new RectF(clippingRect), cornerRadius, cornerRadius, paint);
        }
    }
}
