package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.Map;

/**
 * An identity association sent for a device: the identity's type and value, the app and load it
 * was made in, and the device information.
 */
public class IdentityData {

    private String type;
    private String value;
    private String appId;
    private String loadId;
    private Map<String, String> variables;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public Map<String, String> getVariables() {
        return variables;
    }

    public void setVariables(Map<String, String> variables) {
        this.variables = variables;
    }
}
