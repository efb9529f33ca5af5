/*
 * Shows an ImageView on a filled circle whose default color comes from the SwipeRefreshLayout
 * spinner background attribute. When a() is true the circle is a plain oval raised by elevation.
 * Otherwise nested a_3 paints a radial-gradient rim of width b around a smaller filled circle, and
 * padding and measured size grow by b on every side. A listener set through b() receives this
 * view's own animation start and end callbacks.
 */
package h5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public class a_2 extends ImageView {

    // Solid background color
    public int c;

    /**
     * Shadow width in pixels, 3.5 dp truncated to int; at density 2.0 it is 7, and the y offset is
     * (int) 3.5 = 3.
     */
    public int b;

    public Animation.AnimationListener a;

    public a_2(Context context) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0.0f * density);
        b = (int) (3.5f * density);

        TypedArray typedArray = getContext().obtainStyledAttributes(androidx.swiperefreshlayout.R.styleable.SwipeRefreshLayout);
        c = typedArray.getColor(androidx.swiperefreshlayout.R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor, 0xFFFAFAFA);
        typedArray.recycle();

        ShapeDrawable circle;
        if (a()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4f * density);
        } else {

            circle = new ShapeDrawable(new a_3(this, b));
            // Shadow layers on shape drawing are drawn only with a software layer, so this view
            // switches to one before adding the shadow.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(b, shadowXOffset, shadowYOffset, 0x1e000000);
            final int padding = b;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }

        circle.getPaint().setColor(c);
        ViewCompat.setBackground(this, circle);
    }

    public final boolean a() {
        return true;
    }

    public void b(Animation.AnimationListener listener) {
        a = listener;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (a != null) {
            a.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (a != null) {
            a.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!a()) {
            // Grows each side by b to fit the rim: 40 by 40 content with b = 7 measures 54 by 54.
            setMeasuredDimension(getMeasuredWidth() + b * 2, getMeasuredHeight() + b * 2);
        }
    }

    /**
     * Update the background color of the circle image view.
     */
    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored; any other background is left alone, super
        // is not called, and c keeps its old value.
        if (getBackground() instanceof ShapeDrawable) {
            final Paint paint = ((ShapeDrawable) getBackground()).getPaint();
            paint.setColor(color);
            c = color;
        }
    }

    public static class a_3 extends OvalShape {

        public a_3(a_2 view, int radius) {
            c = view;
            a = new Paint();
            b = radius;
            // At construction rect() has not yet been sized by onResize, so onResize rebuilds the
            // gradient once real bounds are set.
            a((int) rect().width());
        }

        public a_2 c;
        public Paint a;
        public int b;

        public final void a(int width) {
            a.setShader(new RadialGradient(width / 2, width / 2, b, new int[]{0x3D000000, 0}, null, Shader.TileMode.CLAMP));
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Draws the gradient circle at half the view width, then the fill circle b pixels
            // smaller with the drawable's paint; for a 54-pixel view with b = 7 the radii are 27
            // and 20. Height only sets the center.
            final int halfViewWidth = c.getWidth() / 2;
            final int halfViewHeight = c.getHeight() / 2;

            canvas.drawCircle(halfViewWidth, halfViewHeight, halfViewWidth, a);
            canvas.drawCircle(halfViewWidth, halfViewHeight, halfViewWidth - b, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            a((int) width);
        }
    }
}
