package com.valranix.appconnect.sdk.core.event;

/**
 * Attribute keys of component interaction events.
 */
public enum ComponentTrackingAttributeNames {
    LABEL("label"),
    IS_CHECKED("isChecked"),
    PLACEHOLDER("placeholder"),
    TEXT_VALUE("textValue"),
    TOUCH_POINT("touchPoint"),
    SWIPE_START("swipeStart"),
    SWIPE_END("swipeEnd");

    private final String attributeName;

    ComponentTrackingAttributeNames(final String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }
}
