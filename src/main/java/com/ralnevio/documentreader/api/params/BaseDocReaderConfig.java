/*
 * Base for reader configurations: each instance names its custom database either by path or by
 * in-memory bytes, at most one of them. It also carries optional blacklist, license-update and
 * delayedNNLoad settings.
 */
package com.ralnevio.documentreader.api.params;

import org.json.JSONObject;

public abstract class BaseDocReaderConfig {

    private final String customDbPath;
    private final byte[] customDb;
    private boolean delayedNNLoad;
    private JSONObject blackList;
    private Boolean licenseUpdate;
    private BackendProcessingConfig backendProcessingConfig;

    /**
     * Each constructor sets one database source and nulls the other; both fields are final, so the
     * choice is fixed for the object's life.
     */
    public BaseDocReaderConfig(String customDb) {
        this.customDbPath = customDb;
        this.customDb = null;
    }

    public BaseDocReaderConfig(byte[] customDb) {
        this.customDb = customDb;
        this.customDbPath = null;
    }

    public JSONObject getBlackList() {
        return blackList;
    }

    public byte[] getCustomDb() {
        return customDb;
    }

    public String getCustomDbPath() {
        return customDbPath;
    }

    public boolean isDelayedNNLoad() {
        return delayedNNLoad;
    }

    /**
     * Returns null until setLicenseUpdate is called, even though that setter takes a primitive.
     */
    public Boolean isLicenseUpdate() {
        return licenseUpdate;
    }

    public void setBlackList(JSONObject blackList) {
        this.blackList = blackList;
    }

    public void setDelayedNNLoad(boolean delayedNNLoad) {
        this.delayedNNLoad = delayedNNLoad;
    }

    public void setLicenseUpdate(boolean licenseUpdate) {
        this.licenseUpdate = licenseUpdate;
    }
}
