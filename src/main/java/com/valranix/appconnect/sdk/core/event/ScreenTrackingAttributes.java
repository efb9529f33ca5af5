package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackingAttributeNames;
import com.valranix.appconnect.sdk.util.AppConnectHashUtil;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.HashUtil;
import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.Map;

/**
 * Model class of Screen Tracking attributes which contains attributes collected automatically when
 * automatic screen tracking is enabled. View id is created with passed parameters.
 *
 */
public final class ScreenTrackingAttributes extends BaseEventAttributes {

    // MD5 hash of the view label, or the view class if hashing failed
    private final String viewId;

    /**
     * Creates {@link ScreenTrackingAttributes} instance. View id is created with given parameters.
     *
     * @param viewClass Class name of activity or fragment instance
     * @param viewLabel Screen name
     */
    public ScreenTrackingAttributes(String viewClass, String viewLabel) {
        // Uses the shared AppConnectHashUtil. The three-argument constructor lets a different
        // HashUtil be supplied.
        this(viewClass, viewLabel, AppConnectHashUtil.getInstance());
    }

    @Override
    public ScreenTrackingAttributes self() {
        return this;
    }

    public ScreenTrackingAttributes(String viewClass,
                                    String viewLabel,
                                    HashUtil hashUtil) {
        // An empty label falls back to the class name. A longer label is cut to 80 characters
        // before hashing, so the id matches the label that is sent.
        if (TextUtils.isEmpty(viewLabel)) {
            viewLabel = viewClass;
        } else if (viewLabel.length() > 80) {
            viewLabel = viewLabel.substring(0,80);
        }

        // Use the view class as a fallback if there was an error with hashing
        final String viewId = hashUtil.md5(viewLabel);
        this.viewId = viewId != null ? viewId : viewClass;

        putAttribute(viewClass, ScreenTrackingAttributeNames.VIEW_CLASS.getAttributeName());
        putAttribute(viewLabel, ScreenTrackingAttributeNames.VIEW_LABEL.getAttributeName());
        putAttribute(this.viewId, ScreenTrackingAttributeNames.VIEW_ID.getAttributeName());
    }

    public String getViewId() {
        return this.viewId;
    }

    ///////////////
    // Timing
    ///////////////

    /**
     * Sets attributes that collected when an view becomes visible.
     *
     * @param enterTimeInMillis View will show in milliseconds epoch format
     * @return {@link ScreenTrackingAttributes}
     */
    public ScreenTrackingAttributes setEnterTimeInfo(long enterTimeInMillis) {
        final String attributeKey = ScreenTrackingAttributeNames.ENTER_TIME.getAttributeName();

        // The epoch millis are converted with DateTimeUtil before being stored, so they are not
        // sent as a number.
        putAttribute(DateTimeUtil.convertEpochToDate(enterTimeInMillis), attributeKey);

        return self();
    }

    /**
     * Sets attributes that collected when an view becomes invisible.
     *
     * @param enterTimeInMillis View will show in milliseconds epoch format
     * @param exitTimeInMillis View will hide in milliseconds epoch format
     * @param durationInMillis View show duration in milliseconds
     * @return {@link ScreenTrackingAttributes}
     */
    public ScreenTrackingAttributes setExitTimeInfo(long enterTimeInMillis,
                                                    long exitTimeInMillis,
                                                    long durationInMillis) {
        // The enter time is also set here
        final String enterAttributeKey =
                ScreenTrackingAttributeNames.ENTER_TIME.getAttributeName();
        // Enter and exit times are sent as converted dates, while the duration stays a raw
        // millisecond count.
        final String exitAttributeKey = ScreenTrackingAttributeNames.EXIT_TIME.getAttributeName();
        final String durationAttributeKey = ScreenTrackingAttributeNames.DURATION.getAttributeName();

        putAttribute(DateTimeUtil.convertEpochToDate(enterTimeInMillis), enterAttributeKey);
        putAttribute(DateTimeUtil.convertEpochToDate(exitTimeInMillis), exitAttributeKey);
        putAttribute(durationInMillis, durationAttributeKey);

        return self();
    }

    /**
     * Sets custom attributes for view. Before adding extras, previously added extras will be
     * cleared.
     *
     * @param extras Custom attributes map
     * @return {@link ScreenTrackingAttributes}
     */
    public ScreenTrackingAttributes setExtras(Map<String,Object> extras) {
        // Clearing first keeps extras from an earlier call out of the new set, and an empty map
        // leaves no extras. A null map throws only after the old extras are already cleared.
        clearExtras();

        for (Map.Entry<String,Object> extrasEntry : extras.entrySet()) {
            putCustomAttribute(extrasEntry.getKey(), extrasEntry.getValue());
        }

        return self();
    }
}
