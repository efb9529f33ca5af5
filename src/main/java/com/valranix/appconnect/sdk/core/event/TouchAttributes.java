package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

/**
 * Represents custom attributes of a touch gesture.
 */
public final class TouchAttributes extends ComponentTrackingAttributes {

    @Override
    public TouchAttributes self() {
        return this;
    }

    /**
     * Set the touch point object {@link TouchPoint} to the attributes.
     */
    public TouchAttributes setTouchPoint(TouchPoint touchPoint) {
        // Stores the TouchPoint object itself under TOUCH_POINT; no coordinates are extracted
        // here.
        putCustomAttribute(
                ComponentTrackingAttributeNames.TOUCH_POINT.getAttributeName(), touchPoint);
        return self();
    }
}
