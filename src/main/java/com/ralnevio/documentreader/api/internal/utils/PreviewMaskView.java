package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview outside the document frame: the frame rectangle, with its rounded
 * corners, stays clear.
 */
public class PreviewMaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Rect rect;
    private float[] radii = new float[8];

    public PreviewMaskView(Context context) {
        this(context, null);
    }

    public PreviewMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setAlpha(128);
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /** The corner radii, as Path.addRoundRect takes them (eight values, two per corner). */
    public void setRadius(float[] radii) {
        this.radii = radii;
    }

    public void setBackgroundMaskAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (rect != null)
            path.addRoundRect(new RectF(rect), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
