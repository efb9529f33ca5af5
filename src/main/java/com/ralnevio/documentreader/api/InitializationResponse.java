package com.ralnevio.documentreader.api;

import org.json.JSONObject;

/**
 * The core's answer to initialization: the licensing result code (0 when the licence is
 * accepted), its message and whether the reader's logo is shown.
 */
public class InitializationResponse {
    private int responseCode = -1;
    private String message;
    private boolean showLogo = true;

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public void fromJson(JSONObject json) {
        if (json == null)
            return;
        responseCode = json.optInt("result", -1);
        message = json.optString("message", null);
        showLogo = json.optBoolean("showLogo", true);
    }
}
