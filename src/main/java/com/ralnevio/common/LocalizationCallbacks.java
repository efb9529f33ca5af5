package com.ralnevio.common;

/**
 * Lets the host app give its own text for the SDK's strings.
 */
public interface LocalizationCallbacks {
    /**
     * @param key resource entry name of the SDK string
     * @return the localized text, or null to keep the SDK's own
     */
    String onLocalize(String key);
}
