// Stands in for the document reader's native recognition core (a JNI library no registry serves).
// This plain core holds its state and the sender it is given; its licence check refuses every
// licence, so it initializes nothing and recognizes nothing: every processing command answers
// null.
package com.ralnevio.documentreader.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CoreWrapper {
    /** Command that initializes the core with the licence and resources. */
    static final int COMMAND_INIT = 12100;
    /** Licensing result: licence absent or corrupted. */
    static final int LICENSE_ABSENT_OR_CORRUPTED = 1;

    private static CoreWrapper instance;

    private Object sender;
    private boolean enableLogs;
    private final List<Object> pkdCertificates = new ArrayList<>();

    private CoreWrapper() {
    }

    public static CoreWrapper getInstance() {
        return instance;
    }

    public static void initializeCoreWrapper() {
        if (instance == null)
            instance = new CoreWrapper();
    }

    public static void deinit() {
        instance = null;
    }

    public void SetSender(Object sender) {
        this.sender = sender;
    }

    public void setEnableLogs(boolean enable) {
        this.enableLogs = enable;
    }

    public void AddPKDCertificates(List<?> certificates) {
        if (certificates != null)
            pkdCertificates.addAll(certificates);
    }

    public void ClearPKDCertificates() {
        pkdCertificates.clear();
    }

    /**
     * The init command checks the licence in the input; this core accepts none, so it answers
     * with the licence error and no scenarios.
     */
    public String Process(Context context, int command, byte[] resource, String input) {
        if (command != COMMAND_INIT)
            return Process(command, resource, input);
        JSONObject result = new JSONObject();
        try {
            result.put("result", LICENSE_ABSENT_OR_CORRUPTED);
            result.put("message", "License is absent or corrupted");
            result.put("license", new JSONObject());
        } catch (JSONException e) {
            return null;
        }
        return result.toString();
    }

    public String Process(int command, byte[] data, String input) {
        return null;
    }

    /** Images handed over as an array of the reader's image data. */
    public String Process(int command, Object data, String input) {
        return null;
    }

    public String Process(int command, String input) {
        return null;
    }

    public String ReadRFID(String input) {
        return null;
    }
}
