package com.ralnevio.documentreader.api.internal.helpers;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Size and outline of the document frame drawn over the camera preview.
 */
public class CameraFrameHelper {

    public static class FrameSize {
        private final int width;
        private final int height;

        public FrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * "max" fills the preview: the camera frame's aspect fitted into the view (the whole view
     * when the camera frame is not known yet). Other frames take the view's width less the spacing
     * and the offset on each side, at the aspect ratio of the orientation (portrait for 0,
     * landscape otherwise), and shrink to the view's height when taller.
     */
    public static FrameSize getFrameSize(String cropFrame, int orientation, int viewWidth, int viewHeight,
                                         int frameWidth, int frameHeight, double portraitAspectRatio,
                                         double landscapeAspectRatio, float spacing, int offsetWidth) {
        if ("max".equals(cropFrame)) {
            if (frameWidth <= 0 || frameHeight <= 0) {
                return new FrameSize(viewWidth, viewHeight);
            }
            double ratio = (double) frameWidth / frameHeight;
            return fit(viewWidth, viewHeight, ratio);
        }
        double ratio = orientation == 0 ? portraitAspectRatio : landscapeAspectRatio;
        int width = (int) (viewWidth - 2 * (spacing + offsetWidth));
        if (ratio <= 0) {
            return new FrameSize(width, viewHeight);
        }
        return fit(width, viewHeight, ratio);
    }

    private static FrameSize fit(int maxWidth, int maxHeight, double ratio) {
        int width = maxWidth;
        int height = (int) (width / ratio);
        if (height > maxHeight) {
            height = maxHeight;
            width = (int) (height * ratio);
        }
        return new FrameSize(width, height);
    }

    /**
     * Shape type 1 with a line length draws only the four corners, each two lines of that length;
     * any other type draws the whole rounded rectangle.
     */
    public static Shape getCameraFrameShape(int shapeType, float cornerRadius, int lineLength, int width, int height) {
        if (shapeType == 1 && lineLength > 0) {
            Path path = new Path();
            path.moveTo(0, lineLength);
            path.lineTo(0, 0);
            path.lineTo(lineLength, 0);
            path.moveTo(width - lineLength, 0);
            path.lineTo(width, 0);
            path.lineTo(width, lineLength);
            path.moveTo(width, height - lineLength);
            path.lineTo(width, height);
            path.lineTo(width - lineLength, height);
            path.moveTo(lineLength, height);
            path.lineTo(0, height);
            path.lineTo(0, height - lineLength);
            return new PathShape(path, width, height);
        }
        float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        return new RoundRectShape(radii, null, null);
    }

    /** The outline stroked in the colour and width given, with the given line ends. */
    public static Drawable getLayerDrawable(Shape shape, Paint.Cap lineCap, int borderWidth, int color) {
        ShapeDrawable drawable = new ShapeDrawable(shape);
        Paint paint = drawable.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(borderWidth);
        if (lineCap != null) {
            paint.setStrokeCap(lineCap);
        }
        return new LayerDrawable(new Drawable[]{drawable});
    }
}
