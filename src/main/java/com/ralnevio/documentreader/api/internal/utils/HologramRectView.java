package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralnevio.documentreader.api.results.DocLivenessRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Outlines the hologram areas the core found on the document, given in parts of the view's
 * width and height.
 */
public class HologramRectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<DocLivenessRect> rects = new ArrayList<>();

    public HologramRectView(Context context) {
        this(context, null);
    }

    public HologramRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    public void setDocLivenessRects(List<DocLivenessRect> docLivenessRects) {
        rects.clear();
        if (docLivenessRects != null)
            rects.addAll(docLivenessRects);
        invalidate();
    }

    /** Clears the areas. */
    public void stop() {
        rects.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DocLivenessRect rect : rects) {
            float left = rect.x * getWidth();
            float top = rect.y * getHeight();
            canvas.drawRect(left, top, left + rect.width * getWidth(), top + rect.height * getHeight(), paint);
        }
    }
}
