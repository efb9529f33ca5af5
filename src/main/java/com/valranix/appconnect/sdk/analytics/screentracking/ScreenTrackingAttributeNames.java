package com.valranix.appconnect.sdk.analytics.screentracking;

/**
 * Attribute keys of screen tracking events.
 */
public enum ScreenTrackingAttributeNames {
    VIEW_CLASS("vc"),
    VIEW_LABEL("vl"),
    VIEW_ID("vId"),
    IMPRESSION_ID("mpId"),
    ENTER_TIME("nt"),
    EXIT_TIME("xt"),
    DURATION("drt"),
    PREVIOUS_VIEW_STOPS("pvs");

    private final String attributeName;

    ScreenTrackingAttributeNames(final String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }
}
