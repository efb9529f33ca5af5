/*
 * Builds the JSON request string for a native core processing call from an ICoreParam, a
 * Functionality and optional input images. The public overloads all lead into one private builder.
 * The builder adds the image input settings, an image "List", the database auto-update flag, the
 * process parameters, face metadata, the DocumentReader instance's tag, tenant and env, and the
 * two static portraits. To shape the serialized process parameters, it briefly overwrites several
 * fields of the caller's process param object and puts the saved values back after serializing, so
 * a normal return leaves that object as it was.
 */
package com.ralnevio.documentreader.api.internal.params;

import android.graphics.Bitmap;
import android.util.Base64;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.enums.LogLevel;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.AuthenticityParams;
import com.ralnevio.documentreader.api.params.FaceApiParams;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal class to generate processing parameters of the native core
 */
public class CoreProcessParamsUtil {

    /**
     * Shared across all calls. Whenever either portrait is non-null, it is sent base64-encoded as
     * "livePortrait" or "extPortrait", and it makes the serialized useFaceApi true on every call
     * until it is cleared.
     */
    public static Bitmap livePortrait, extPortrait;

    /**
     * Wraps the single base64 image into a one-element array; a null image leaves the request
     * without a "List" key.
     */
    public static String getCoreProcessParams(ICoreParam coreParams, Functionality functionality, String imgBase64){
        return getCoreProcessParams(coreParams, functionality, null, imgBase64 != null ? new String[]{imgBase64} : null);
    }

    public static String getCoreProcessParams(ICoreParam coreParams, Functionality functionality,
                                       OnlineProcessingConfig rfidConfig, String[] imgBase64Arr){
        return getCoreProcessParams(coreParams, functionality, rfidConfig, imgBase64Arr, null);
    }

    public static String getCoreProcessParams(ICoreParam coreParams, Functionality functionality,
                                       OnlineProcessingConfig rfidConfig, ImageInputData[] imageData, String fileName){
        return getCoreProcessParams(coreParams, functionality, rfidConfig, null, imageData);
    }

    /**
     * Passes no base64 strings, so imageData becomes the only image source.
     */
    public static String getCoreProcessParams(ICoreParam coreParams, Functionality functionality,
                                       OnlineProcessingConfig rfidConfig, ImageInputData[] imageData){
        return getCoreProcessParams(coreParams, functionality, rfidConfig, null, imageData);
    }

    /**
     * Base64 strings take precedence: when imgBase64Arr has elements, imageData is ignored
     * entirely.
     */
    private static String getCoreProcessParams(ICoreParam coreParams, Functionality functionality,
                                              OnlineProcessingConfig rfidConfig, String[] imgBase64Arr, ImageInputData[] imageData){
        JSONObject jsonObject = new JSONObject();
        // Saved before the image input param overwrites them below, and restored just before
        // returning.
        Boolean doFlipYAxis = coreParams.getProcessParam().doFlipYAxis;
        Boolean uvTorchEnabled = coreParams.getProcessParam().uvTorchEnabled;
        if (coreParams.getImageInputParam() != null){
            JsonUtil.safePutKeyValue(jsonObject, "imageInputParam", coreParams.getCoreImageInputParams());
            JsonUtil.safePutKeyValue(jsonObject, "cameraType", coreParams.getImageInputParam().cameraType);

            // Copied so the serialized processParam carries the image input's UV torch and Y-flip
            // settings instead of the caller's own values.
            coreParams.getProcessParam().uvTorchEnabled = coreParams.getImageInputParam().uvTorchEnabled;
            coreParams.getProcessParam().doFlipYAxis = coreParams.getImageInputParam().doFlipYAxis;
        }
        // Each string becomes {"ImageData":{"image":...}}, with no size, page or light fields.
        if (imgBase64Arr != null && imgBase64Arr.length > 0){
            JSONArray imgArr = new JSONArray();
            for (String imgBase64 : imgBase64Arr) {
                JSONObject imgObj = new JSONObject();
                JSONObject imgInfo = new JSONObject();
                JsonUtil.safePutKeyValue(imgInfo, "image", imgBase64);
                JsonUtil.safePutObjectValue(imgObj, "ImageData", imgInfo);
                imgArr.put(imgObj);
            }
            JsonUtil.safePutObjectValue(jsonObject, "List", imgArr);
        } else if (imageData != null && imageData.length > 0) {
            JSONArray imgArr = new JSONArray();
            for (ImageInputData rfidTestImage : imageData) {
                // Null entries are skipped. An exception while building an entry is logged and
                // drops only that entry, so the "List" can be shorter than imageData or even
                // empty.
                if (rfidTestImage != null) {
                    try {
                        JSONObject imgObj = new JSONObject();
                        JSONObject imgInfo = new JSONObject();
                        // A bitmap wins over raw bytes; it is encoded using rfidConfig and its own
                        // dimensions are sent. Raw bytes use the width and height stored on the
                        // input. With neither set, the entry still carries page_idx, light and
                        // type but no image.
                        if (rfidTestImage.getBitmap() != null) {
                            JsonUtil.safePutKeyValue(imgInfo, "image", Common.toBase64(rfidTestImage.getBitmap(), rfidConfig));
                            imgInfo.put("height", rfidTestImage.getBitmap().getHeight());
                            imgInfo.put("width", rfidTestImage.getBitmap().getWidth());
                        } else if (rfidTestImage.getImgBytes() != null) {
                            JsonUtil.safePutKeyValue(imgInfo, "image", Base64.encodeToString(rfidTestImage.getImgBytes(), Base64.NO_WRAP));
                            imgInfo.put("height", rfidTestImage.getHeight());
                            imgInfo.put("width", rfidTestImage.getWidth());
                        }
                        imgInfo.put("page_idx", rfidTestImage.getPageIndex());
                        imgInfo.put("light", rfidTestImage.getLight());
                        imgInfo.put("type", rfidTestImage.getType());
                        JsonUtil.safePutObjectValue(imgObj, "ImageData", imgInfo);
                        imgArr.put(imgObj);
                    } catch (Exception ex) {
                        DocumentReader.Instance().LOG.d(ex);
                    }
                }
            }
            JsonUtil.safePutObjectValue(jsonObject, "List", imgArr);
        }
        // Sent as the string "true" rather than a JSON boolean, and left out entirely when
        // auto-update is off.
        if (functionality.isDatabaseAutoupdate())
            JsonUtil.safePutKeyValue(jsonObject, "dbAutoUpdate", String.valueOf(true));

        // For example, useFaceApi null with faceApiParams set serializes useFaceApi as true, and
        // useFaceApi false serializes with faceApiParams removed. The caller's values are put back
        // after serialization.
        FaceApiParams faceApiParamsIn = coreParams.getProcessParam().faceApiParams;
        Boolean useFaceApiIn = coreParams.getProcessParam().useFaceApi;
        if (useFaceApiIn != null){
            if (!useFaceApiIn) {
                coreParams.getProcessParam().faceApiParams = null;
            }
        } else if (faceApiParamsIn != null){
            coreParams.getProcessParam().useFaceApi = true;
        }

        // Runs after the block above, so a portrait overrides even an explicit false; in that case
        // faceApiParams has already been cleared, and the face API is requested without params.
        if ((useFaceApiIn == null || !useFaceApiIn) && (CoreProcessParamsUtil.livePortrait != null || CoreProcessParamsUtil.extPortrait != null)){
            coreParams.getProcessParam().useFaceApi = true;
        }

        // An explicit false drops the authenticity params from the output. Otherwise, having
        // params turns the check on.
        AuthenticityParams authenticityParamsIn = coreParams.getProcessParam().authenticityParams;
        Boolean useAuthenticityCheckIn = coreParams.getProcessParam().useAuthenticityCheck;
        if (useAuthenticityCheckIn != null && !useAuthenticityCheckIn) {
            coreParams.getProcessParam().authenticityParams = null;
        } else if (authenticityParamsIn != null){
            coreParams.getProcessParam().useAuthenticityCheck = true;
        }

        LogLevel logLevelIn = coreParams.getProcessParam().logLevel;
        Boolean isLogEnableIn = coreParams.getProcessParam().isLogEnable();
        // logLevel is serialized only when logging is enabled; a null flag counts as disabled.
        if (isLogEnableIn == null || !isLogEnableIn){
            coreParams.getProcessParam().logLevel = null;
        }

        // Serialized while the temporary overrides are in place; the lines after it restore the
        // caller's values.
        JsonUtil.safePutKeyValue(jsonObject, "processParam", coreParams.getCoreProcessParams());

        coreParams.getProcessParam().faceApiParams = faceApiParamsIn;
        coreParams.getProcessParam().useFaceApi = useFaceApiIn;
        coreParams.getProcessParam().useAuthenticityCheck = useAuthenticityCheckIn;
        coreParams.getProcessParam().authenticityParams = authenticityParamsIn;
        coreParams.getProcessParam().logLevel = logLevelIn;

        // Each face metadata entry is converted with its own toJsonObject; if the put fails, the
        // error is logged and the key is omitted.
        if (coreParams.getProcessParam().faceMetaData != null && coreParams.getProcessParam().faceMetaData.length > 0){
            JSONArray arr = new JSONArray();
            for (FaceMetaData faceData : coreParams.getProcessParam().faceMetaData){
                arr.put(faceData.toJsonObject());
            }
            try {
                jsonObject.put("faceMetadata", arr);
            } catch (JSONException e) {
                DocumentReader.Instance().LOG.e(e);
            }
        }

        JsonUtil.safePutObjectValue(jsonObject, "tag", DocumentReader.Instance().tag);
        JsonUtil.safePutObjectValue(jsonObject, "tenant", DocumentReader.Instance().tenant);
        JsonUtil.safePutObjectValue(jsonObject, "env", DocumentReader.Instance().env);

        // Encoded again on every call from the current static fields.
        final String b64Portrait = CoreProcessParamsUtil.livePortrait == null ? null : Common.toBase64(CoreProcessParamsUtil.livePortrait);
        final String b64ExtPortrait = CoreProcessParamsUtil.extPortrait == null ? null : Common.toBase64(CoreProcessParamsUtil.extPortrait);

        JsonUtil.safePutObjectValue(jsonObject, "livePortrait", b64Portrait);
        JsonUtil.safePutObjectValue(jsonObject, "extPortrait", b64ExtPortrait);

        // Restored last, once all serialization that depends on these values is done.
        coreParams.getProcessParam().doFlipYAxis = doFlipYAxis;
        coreParams.getProcessParam().uvTorchEnabled = uvTorchEnabled;

        return jsonObject.toString();
    }
}
