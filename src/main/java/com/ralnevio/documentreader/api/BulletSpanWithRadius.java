package com.ralnevio.documentreader.api;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A bullet of a chosen radius and colour before a paragraph, with a gap between it and the text.
 */
class BulletSpanWithRadius implements LeadingMarginSpan {
    private final int bulletRadius;
    private final int gapWidth;
    private final int color;

    BulletSpanWithRadius(int bulletRadius, int gapWidth, int color) {
        this.bulletRadius = bulletRadius;
        this.gapWidth = gapWidth;
        this.color = color;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 2 * bulletRadius + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the paragraph's first line gets the bullet.
        if (((Spanned) text).getSpanStart(this) != start)
            return;
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x + dir * bulletRadius, (top + bottom) / 2f, bulletRadius, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
