package com.solretix.asn1;

/**
 * A logger's settings: the tag its records are written under.
 */
public final class LogSettings {
    private String tag;

    public LogSettings(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
