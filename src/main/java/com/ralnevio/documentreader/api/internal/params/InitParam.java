package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Where the core keeps its data: the app's storage folder and the reader's own folder.
 */
public class InitParam {
    private final String storagePath;
    private final String applicationPath;

    public InitParam(String storagePath, String applicationPath) {
        this.storagePath = storagePath;
        this.applicationPath = applicationPath;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        JsonUtil.safePutKeyValue(json, "storagePath", storagePath);
        JsonUtil.safePutKeyValue(json, "applicationPath", applicationPath);
        return json.toString();
    }
}
