/*
 * Carries the optional authenticity-check switches and liveness settings, and converts them from
 * and to JSON. fromJson reads each switch under its JSON key and passes the nested liveness object
 * to LivenessParams. toJsonObject writes the switches back under the same keys: checkLiveness for
 * useLivenessCheck and checkLetterScreen++ for checkLetterScreen. The liveness block is tied to
 * the liveness switch, so the two are written together rather than independently.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

public class AuthenticityParams {
    /**
     * Private, so instances come only from defaultParams or fromJson.
     */
    private AuthenticityParams() {
    }

    /**
     * Boxed so each switch has three states; toJsonObject tells a null useLivenessCheck apart from
     * an explicit false.
     */
    public Boolean
            useLivenessCheck, checkUVLuminiscence, checkIRB900, checkImagePatterns, checkFibers,
            checkExtMRZ, checkAxial, checkBarcodeFormat, checkIRVisibility, checkIPI,
            checkExtOCR, checkPhotoEmbedding, checkPhotoComparison, checkLetterScreen;
    public LivenessParams livenessParams;

    /**
     * Returns an instance with every switch and livenessParams left null.
     */
    public static AuthenticityParams defaultParams() {
        return new AuthenticityParams();
    }

    public static AuthenticityParams fromJson(JSONObject json) {
        // A missing JSON object yields null rather than default params.
        if (json == null) return null;

        AuthenticityParams params = new AuthenticityParams();

        params.useLivenessCheck = JsonUtil.optBoolean(json, "checkLiveness");
        // optJSONObject gives null when the key is absent or is not an object, and that null is
        // what LivenessParams.fromJson then receives.
        params.livenessParams = LivenessParams.fromJson(json.optJSONObject("livenessParams"));
        params.checkUVLuminiscence = JsonUtil.optBoolean(json, "checkUVLuminiscence");
        params.checkIRB900 = JsonUtil.optBoolean(json, "checkIRB900");
        params.checkImagePatterns = JsonUtil.optBoolean(json, "checkImagePatterns");
        params.checkFibers = JsonUtil.optBoolean(json, "checkFibers");
        params.checkExtMRZ = JsonUtil.optBoolean(json, "checkExtMRZ");
        params.checkExtOCR = JsonUtil.optBoolean(json, "checkExtOCR");
        params.checkAxial = JsonUtil.optBoolean(json, "checkAxial");
        params.checkBarcodeFormat = JsonUtil.optBoolean(json, "checkBarcodeFormat");
        params.checkIRVisibility = JsonUtil.optBoolean(json, "checkIRVisibility");
        params.checkIPI = JsonUtil.optBoolean(json, "checkIPI");
        params.checkPhotoEmbedding = JsonUtil.optBoolean(json, "checkPhotoEmbedding");
        params.checkPhotoComparison = JsonUtil.optBoolean(json, "checkPhotoComparison");
        params.checkLetterScreen = JsonUtil.optBoolean(json, "checkLetterScreen++");

        return params;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();

        JsonUtil.safePutObjectValue(json, "checkLiveness", useLivenessCheck);

        // liveness params imply the liveness check unless it was explicitly disabled
        if (livenessParams != null && (useLivenessCheck == null || useLivenessCheck != false)) {
            JsonUtil.safePutObjectValue(json, "livenessParams", livenessParams.toJsonObject());
            JsonUtil.safePutBooleanValue(json, "checkLiveness", true);
        }
        JsonUtil.safePutObjectValue(json, "checkUVLuminiscence", checkUVLuminiscence);
        JsonUtil.safePutObjectValue(json, "checkIRB900", checkIRB900);
        JsonUtil.safePutObjectValue(json, "checkImagePatterns", checkImagePatterns);
        JsonUtil.safePutObjectValue(json, "checkFibers", checkFibers);
        JsonUtil.safePutObjectValue(json, "checkExtMRZ", checkExtMRZ);
        JsonUtil.safePutObjectValue(json, "checkExtOCR", checkExtOCR);
        JsonUtil.safePutObjectValue(json, "checkAxial", checkAxial);
        JsonUtil.safePutObjectValue(json, "checkBarcodeFormat", checkBarcodeFormat);
        JsonUtil.safePutObjectValue(json, "checkIRVisibility", checkIRVisibility);
        JsonUtil.safePutObjectValue(json, "checkIPI", checkIPI);
        JsonUtil.safePutObjectValue(json, "checkPhotoEmbedding", checkPhotoEmbedding);
        JsonUtil.safePutObjectValue(json, "checkPhotoComparison", checkPhotoComparison);
        JsonUtil.safePutObjectValue(json, "checkLetterScreen++", checkLetterScreen);

        // Callers get null instead of an empty object when nothing was written.
        if (json.length() > 0) {
            return json;
        } else {
            return null;
        }
    }
}
