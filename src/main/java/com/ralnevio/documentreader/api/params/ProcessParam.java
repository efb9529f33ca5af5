package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.enums.LogLevel;
import com.ralnevio.documentreader.api.internal.params.FaceMetaData;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * How documents are processed: the scenario and the checks to run, logging, and the scanner's
 * own settings. A setting left null is not sent to the core, which then keeps its default.
 */
public class ProcessParam {
    public String scenario;
    /** Scenario of a picture taken with the capture button, when it differs from scenario. */
    public String captureButtonScenario;
    public Boolean multipageProcessing;
    public Boolean doublePageSpread;
    public Boolean manualCrop;
    public Boolean checkHologram;
    public Boolean doFlipYAxis;
    public Boolean uvTorchEnabled;
    public Boolean useFaceApi;
    public FaceApiParams faceApiParams;
    public Boolean useAuthenticityCheck;
    public AuthenticityParams authenticityParams;
    public ImageQA imageQA = new ImageQA();
    public FaceMetaData[] faceMetaData;
    public BackendProcessingConfig backendProcessingConfig;
    public Boolean logs;
    public LogLevel logLevel;
    /** Whether the session's log is written to a file, and the folder it goes to. */
    public Boolean debugSaveLogs;
    public String sessionLogFolder;

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public boolean isManualCropAvailable() {
        return manualCrop != null && manualCrop;
    }

    public Boolean isLogEnable() {
        return logs;
    }

    public void setLogs(Boolean logs) {
        this.logs = logs;
    }

    /** The settings the core reads when it processes images. */
    public String getCoreJson() {
        JSONObject json = new JSONObject();
        JsonUtil.safePutKeyValue(json, "scenario", scenario);
        JsonUtil.safePutObjectValue(json, "multipageProcessing", multipageProcessing);
        JsonUtil.safePutObjectValue(json, "doublePageSpread", doublePageSpread);
        JsonUtil.safePutObjectValue(json, "manualCrop", manualCrop);
        JsonUtil.safePutObjectValue(json, "checkHologram", checkHologram);
        JsonUtil.safePutObjectValue(json, "doFlipYAxis", doFlipYAxis);
        JsonUtil.safePutObjectValue(json, "uvTorchEnabled", uvTorchEnabled);
        JsonUtil.safePutObjectValue(json, "useFaceApi", useFaceApi);
        if (faceApiParams != null)
            JsonUtil.safePutObjectValue(json, "faceApiParams", faceApiParams.toJsonObject());
        JsonUtil.safePutObjectValue(json, "useAuthenticityCheck", useAuthenticityCheck);
        if (authenticityParams != null)
            JsonUtil.safePutObjectValue(json, "authenticityParams", authenticityParams.toJsonObject());
        if (imageQA != null)
            JsonUtil.safePutObjectValue(json, "imageQA", imageQA.toJsonObject());
        putLogSettings(json);
        return json.toString();
    }

    /** The settings the core reads when it reads a chip: only logging. */
    public String getRfidCoreJson() {
        JSONObject json = new JSONObject();
        putLogSettings(json);
        return json.toString();
    }

    private void putLogSettings(JSONObject json) {
        JsonUtil.safePutObjectValue(json, "logs", logs);
        if (logLevel != null)
            JsonUtil.safePutKeyValue(json, "logLevel", logLevel.name());
    }
}
