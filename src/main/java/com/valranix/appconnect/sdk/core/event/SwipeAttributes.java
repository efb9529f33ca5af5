package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

/**
 * Represents custom attributes of a swipe gesture.
 */
public final class SwipeAttributes extends ComponentTrackingAttributes {

    @Override
    public SwipeAttributes self() {
        return this;
    }

    /**
     * Set start and end points of the swipe gesture to the attributes.
     */
    public ComponentTrackingAttributes setSwipePoints(TouchPoint swipeStart, TouchPoint swipeEnd) {
        // Both points are stored as TouchPoint objects under SWIPE_START and SWIPE_END. The return
        // type is ComponentTrackingAttributes, so chaining continues on the base type.
        putCustomAttribute(
                ComponentTrackingAttributeNames.SWIPE_START.getAttributeName(), swipeStart);
        putCustomAttribute(
                ComponentTrackingAttributeNames.SWIPE_END.getAttributeName(), swipeEnd);

        return self();
    }

}
