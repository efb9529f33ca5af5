package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.ImageFormat;
import android.util.Base64;
import android.view.View;

import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * The reader's helpers for pictures (pixels for the core, Base64 for the online service, frames
 * kept for debugging), screen rectangles and files.
 */
public class Common {
    /** Image format 1 of the online configuration sends PNG; any other JPEG. */
    private static final int IMAGE_FORMAT_PNG = 1;

    private Common() {
    }

    /** The bitmap as lossless PNG in Base64. */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The bitmap in Base64 in the online configuration's format and quality (0..1); PNG without
     * a configuration.
     */
    public static String toBase64(Bitmap bitmap, OnlineProcessingConfig config) {
        if (config == null || config.getImageFormat() == IMAGE_FORMAT_PNG)
            return toBase64(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = Math.round(Math.max(0f, Math.min(1f, config.getImageCompressionQuality())) * 100);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap's pixels as the core reads them (ARGB_8888, row by row). */
    public static byte[] convertBitmapToByteBuffer(Bitmap bitmap) {
        Bitmap argb = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocate(argb.getByteCount());
        argb.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Turns a rectangle on the overlay into the camera view's coordinates: it is moved by where
     * the two views lie on the screen and, for a reversed landscape, turned half round in the
     * camera view.
     */
    public static Rect convertRect(Rect rect, View overlay, View cameraView, boolean isReverseLandscape) {
        int[] overlayLocation = new int[2];
        int[] cameraLocation = new int[2];
        overlay.getLocationOnScreen(overlayLocation);
        cameraView.getLocationOnScreen(cameraLocation);
        int dx = overlayLocation[0] - cameraLocation[0];
        int dy = overlayLocation[1] - cameraLocation[1];
        Rect result = new Rect(rect.left + dx, rect.top + dy, rect.right + dx, rect.bottom + dy);
        if (isReverseLandscape) {
            int width = cameraView.getWidth();
            int height = cameraView.getHeight();
            result = new Rect(width - result.right, height - result.bottom, width - result.left, height - result.top);
        }
        return result;
    }

    /** Keeps an NV21 frame as a JPEG in the app's files, for looking at what the core saw. */
    public static void saveFrame(Context context, byte[] frame, int width, int height, String name, boolean isNv21) {
        if (context == null || frame == null)
            return;
        File folder = new File(context.getFilesDir(), "Regula/frames");
        if (!folder.exists())
            folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".jpg"))) {
            if (isNv21) {
                new YuvImage(frame, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
            } else {
                out.write(frame);
            }
        } catch (IOException e) {
            DocumentReader.Instance().LOG.d(e);
        }
    }

    /** Whether the file's SHA-256, in lower-case hex, is the expected one. */
    public static boolean isFileHashEquals(File file, String expectedHash) {
        if (file == null || expectedHash == null)
            return false;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return ByteUtil.bytesToHex(digest.digest()).equalsIgnoreCase(expectedHash);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return false;
        }
    }

    /** Moves the file of that name from one folder to another; false when it didn't move. */
    public static boolean moveFile(String fromDir, String fileName, String toDir) {
        File target = new File(toDir);
        if (!target.exists())
            target.mkdirs();
        return new File(fromDir, fileName).renameTo(new File(target, fileName));
    }

    /** Removes the file; true when it is gone, also when it never was. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    public static boolean deleteDirectory(String path) {
        return FileUtil.deleteDirectory(path);
    }
}
