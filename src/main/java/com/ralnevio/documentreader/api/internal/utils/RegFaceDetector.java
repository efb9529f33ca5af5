package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.params.FaceMetaData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds faces in a camera frame (NV21) with the platform's face detector, for the core's portrait
 * checks. Each face's box is given in the frame turned by the rotation.
 */
public class RegFaceDetector {
    private static final int MAX_FACES = 3;

    private boolean released;

    /** The platform detector needs no context; the screens pass theirs. */
    public RegFaceDetector(Context context) {
    }

    /** The faces found; null when none is found or the frame isn't NV21. */
    public FaceMetaData[] getFaceMetadata(ByteBuffer frame, int width, int height, int format, int rotation, int pageIndex) {
        if (released || frame == null || format != ImageFormat.NV21)
            return null;
        try {
            byte[] bytes = new byte[frame.remaining()];
            frame.duplicate().get(bytes);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(bytes, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, jpeg);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size(), options);
            if (bitmap == null)
                return null;
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The platform detector needs an even width.
            if (bitmap.getWidth() % 2 != 0)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
            if (bitmap.getConfig() != Bitmap.Config.RGB_565)
                bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
            FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
            int found = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES).findFaces(bitmap, faces);
            List<FaceMetaData> result = new ArrayList<>();
            PointF mid = new PointF();
            for (int i = 0; i < found; i++) {
                faces[i].getMidPoint(mid);
                // A face is about two eye distances wide and three high.
                float eyes = faces[i].eyesDistance();
                result.add(new FaceMetaData((int) (mid.x - eyes), (int) (mid.y - eyes),
                        (int) (mid.x + eyes), (int) (mid.y + eyes * 2), rotation));
            }
            return result.isEmpty() ? null : result.toArray(new FaceMetaData[0]);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    public void onDestroy() {
        release();
    }

    public void release() {
        released = true;
    }
}
