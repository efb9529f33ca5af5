package com.ralnevio.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * What a processing session tells the backend about the device: model, system, screen, the
 * camera in use and the SDK version, and what it tells about a recorded video.
 */
public class DeviceMetadataUtil {
    /** The camera the scanner opened, as its id. */
    public static String CURRENT_CAMERA;
    private static String screen;

    private DeviceMetadataUtil() {
    }

    /** Reads the screen's size and density once, or again when asked to refresh. */
    public static JSONObject getMetadataInfo(Context context, boolean refresh) {
        if ((screen == null || refresh) && context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screen = metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi;
        }
        return getDeviceMetadata(context, null, null, null);
    }

    /** The device's metadata; a null camera id takes the camera the scanner opened. */
    public static JSONObject getDeviceMetadata(Context context, String cameraId, String sdkName, String apiVersion) {
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.putOpt("screen", screen);
            json.putOpt("camera", cameraId != null ? cameraId : CURRENT_CAMERA);
            json.putOpt("sdk", sdkName);
            json.putOpt("api", apiVersion);
            if (context != null)
                json.put("app", context.getPackageName());
        } catch (JSONException e) {
            RegCommonLog.E(e);
        }
        return json;
    }

    /** A recorded video's name, size in bytes and duration in milliseconds. */
    public static JSONObject getVideoFileMetadata(File videoFile) {
        JSONObject json = new JSONObject();
        if (videoFile == null)
            return json;
        try {
            json.put("name", videoFile.getName());
            json.put("size", videoFile.length());
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile.getAbsolutePath());
                json.putOpt("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            RegCommonLog.E(e);
        }
        return json;
    }
}
