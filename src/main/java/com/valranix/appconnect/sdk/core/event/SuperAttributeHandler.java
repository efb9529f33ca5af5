package com.valranix.appconnect.sdk.core.event;

import java.util.Date;
import java.util.Map;

/**
 * A method list for adding super attributes which will be sent with each event.
 */
public interface SuperAttributeHandler {

    /**
     * Sets string super attribute
     *
     * @param key         Key of the attribute
     * @param stringValue Value of the attribute
     */
    void set(String key, String stringValue);

    /**
     * Sets int super attribute
     *
     * @param key  Key of the attribute
     * @param intValue Value of the attribute
     */
    void set(String key, int intValue);

    /**
     * Sets double super attribute
     *
     * @param key      Key of the attribute
     * @param doubleValue Value of the attribute
     */
    void set(String key, double doubleValue);

    /**
     * Sets long super attribute
     *
     * @param key       Key of the attribute
     * @param longValue Value of the attribute
     */
    void set(String key, long longValue);

    /**
     * Sets float super attribute
     *
     * @param key        Key of the attribute
     * @param floatValue Value of the attribute
     */
    void set(String key, float floatValue);

    /**
     * Sets boolean super attribute
     *
     * @param key          Key of the attribute
     * @param booleanValue Value of the attribute
     */
    void set(String key, boolean booleanValue);

    /**
     * Sets date super attribute
     *
     * @param key      Key of the attribute
     * @param dateValue Value of the attribute
     */
    void set(String key, Date dateValue);

    /**
     * Clears a super attribute
     *
     * @param key Key of the attribute
     */
    void clear(String key);

    /**
     * Clears all super attributes
     */
    void clearAll();

    /**
     * Gathers all super attributes
     */
    Map<String, Object> getAll();
}
