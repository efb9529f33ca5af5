package com.valranix.appconnect.sdk.autocollect.component;

/**
 * Told the text of a field once it has changed.
 */
public interface AppConnectTextWatcher {

    void afterTextChanged(String text);
}
