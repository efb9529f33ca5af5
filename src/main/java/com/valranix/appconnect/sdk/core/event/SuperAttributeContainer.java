package com.valranix.appconnect.sdk.core.event;

import java.util.Date;
import java.util.Map;

/**
 * Stores the super attributes sent with every event.
 */
public interface SuperAttributeContainer {

    void setSuperAttribute(String attributeKey, boolean attributeValue);

    void setSuperAttribute(String attributeKey, int attributeValue);

    void setSuperAttribute(String attributeKey, double attributeValue);

    void setSuperAttribute(String attributeKey, long attributeValue);

    void setSuperAttribute(String attributeKey, float attributeValue);

    void setSuperAttribute(String attributeKey, String attributeValue);

    void setSuperAttribute(String attributeKey, Date attributeValue);

    /**
     * @return true when the attribute was stored and is now removed
     */
    boolean clearSuperAttribute(String attributeKey);

    boolean contains(String attributeKey);

    Map<String, Object> getAllSuperAttributes();
}
