package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * How the core is to read a frame: its size and pixel format, rotation, the light it was taken
 * in, the camera's exposure, and the document frame drawn on the screen.
 */
public class ImageInputParam {
    public int width;
    public int height;
    /** Pixel format: 17 is NV21, 254 a bitmap's pixels. */
    public int format;
    /** Kind of image for the core. */
    public int type;
    public int rotation;
    public int lightType = 6;
    public int resolutionType;
    public String cameraType;
    public Boolean uvTorchEnabled;
    public Boolean doFlipYAxis;
    /** The device's IR frames are not shifted against the white ones. */
    public Boolean disableFrameShiftIR;
    public Integer ppmIn;
    public Integer frameLeft;
    public Integer frameTop;
    public Integer frameRight;
    public Integer frameBottom;
    public Integer sensorSensitivity;
    public Float frameDuration;
    public Float exposureTime;
    public Float brightnessValue;

    public ImageInputParam(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /** The core's JSON for the frame; the frame rectangle only when all four sides are set. */
    public String toJson() {
        JSONObject json = new JSONObject();
        JsonUtil.safePutObjectValue(json, "width", width);
        JsonUtil.safePutObjectValue(json, "height", height);
        JsonUtil.safePutObjectValue(json, "format", format);
        JsonUtil.safePutObjectValue(json, "type", type);
        JsonUtil.safePutObjectValue(json, "rotation", rotation);
        JsonUtil.safePutObjectValue(json, "lightType", lightType);
        JsonUtil.safePutObjectValue(json, "resolutionType", resolutionType);
        JsonUtil.safePutObjectValue(json, "ppmIn", ppmIn);
        JsonUtil.safePutObjectValue(json, "disableFrameShiftIR", disableFrameShiftIR);
        JsonUtil.safePutObjectValue(json, "sensorSensitivity", sensorSensitivity);
        JsonUtil.safePutObjectValue(json, "frameDuration", frameDuration);
        JsonUtil.safePutObjectValue(json, "exposureTime", exposureTime);
        JsonUtil.safePutObjectValue(json, "brightnessValue", brightnessValue);
        if (frameLeft != null && frameTop != null && frameRight != null && frameBottom != null) {
            JSONObject frame = new JSONObject();
            JsonUtil.safePutObjectValue(frame, "left", frameLeft);
            JsonUtil.safePutObjectValue(frame, "top", frameTop);
            JsonUtil.safePutObjectValue(frame, "right", frameRight);
            JsonUtil.safePutObjectValue(frame, "bottom", frameBottom);
            JsonUtil.safePutObjectValue(json, "frame", frame);
        }
        return json.toString();
    }
}
