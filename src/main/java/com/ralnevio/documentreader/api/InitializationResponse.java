package com.ralnevio.documentreader.api;

import org.json.JSONObject;

/**
 * The core's answer to initialization: the licensing result code (0 when the licence is
 * accepted), its message, whether RFID reading is allowed and whether the reader's logo is shown.
 */
public class InitializationResponse {
    private int responseCode = -1;
    private String message;
    private boolean showLogo = true;
    private boolean rfidAvailable;

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    /** The licence was accepted and the core initialized. */
    public boolean isStatus() {
        return responseCode == 0;
    }

    public boolean isRfidAvailable() {
        return rfidAvailable;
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
        rfidAvailable = json.optBoolean("rfidAvailable", false);
    }
}
