package com.valranix.appconnect.sdk.internal;

/**
 * What the page of a custom in-app message can ask for.
 */
public interface CustomInappJsBridge {

    void close();

    /**
     * @param jsonString the button tapped, as JSON
     */
    void buttonClick(String jsonString);

    /**
     * @param jsonString the event to collect, as JSON
     */
    void collectEvent(String jsonString);
}
