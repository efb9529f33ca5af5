// Stands in for SquareProgressBar (ch.halcyon, no registry serves it): an image framed by a square line
// whose length follows the progress (0 to 100). a = setRoundedCorners(rounded, radius), the name the
// code uses.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class SquareProgressBar extends FrameLayout {
    private final ImageView imageView;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private int widthDp = 10;
    private boolean roundedCorners;
    private float cornerRadius;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLUE);
        applyWidth();
    }

    public void setImage(int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    public void a(boolean rounded, float radius) {
        roundedCorners = rounded;
        cornerRadius = radius;
        invalidate();
    }

    public void setHoloColor(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setWidth(int widthDp) {
        this.widthDp = widthDp;
        applyWidth();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    private void applyWidth() {
        int padding = Math.round(widthDp * getResources().getDisplayMetrics().density);
        linePaint.setStrokeWidth(padding);
        imageView.setPadding(padding, padding, padding, padding);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress <= 0) {
            return;
        }
        float half = linePaint.getStrokeWidth() / 2f;
        Path square = new Path();
        RectF bounds = new RectF(half, half, getWidth() - half, getHeight() - half);
        float radius = roundedCorners ? cornerRadius : 0f;
        square.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(square, false);
        Path done = new Path();
        measure.getSegment(0, (float) (measure.getLength() * progress / 100.0), done, true);
        canvas.drawPath(done, linePaint);
    }
}
