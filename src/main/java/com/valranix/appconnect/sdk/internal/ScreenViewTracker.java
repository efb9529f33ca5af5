/*
 * Collects screen-view timing for analytics. recordStoppedView queues each finished view whose
 * duration falls within a remotely configured limit. trackViewStart sends a view start event that
 * carries the queued stops, then empties the queue. Because the stop list is shared between the
 * two calls, stops are reported with the next view start; the class does no locking of its own.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackingAttributeNames;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenView;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;
import com.valranix.appconnect.sdk.core.event.StoppedViewInfo;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ScreenViewTracker {

    public final AppConnectCore core;
    /**
     * Stops waiting to be sent with the next view start; the list grows until trackViewStart runs.
     */
    public final ArrayList<StoppedViewInfo> stoppedViews = new ArrayList<>();
    public final RemoteConfig remoteConfig;
    public final ConnectTaggedLog logger;

    public ScreenViewTracker(final AppConnectCore core,
                             final RemoteConfig remoteConfig,
                             final ConnectTaggedLog logger) {
        this.core = core;
        this.remoteConfig = remoteConfig;
        this.logger = logger;
    }

    public final void recordStoppedView(final ScreenView screenView) {
        final long duration = screenView.getDuration();

        // durations outside [0, |threshold|] are discarded
        final long absDuration = Math.abs(remoteConfig.getEventViewDurationThreshold());
        // The absolute value makes a negative configured threshold act like its positive. For
        // example, -5000 keeps durations 0 through 5000 and drops 5001 or -1, while a threshold of
        // 0 keeps only zero durations.
        if (!(0 <= duration && absDuration >= duration)) {
            logger.error("View duration is not calculated correctly for " + screenView.getViewId() + ", skipping. " + "calculated duration: " + duration + ", max duration: " + absDuration);
            return;
        }

        final String viewId = screenView.getViewId();
        final String impressionId = screenView.getImpressionId();
        final long enterTime = screenView.getEnterTime();
        final long exitTime = screenView.getExitTime();

        // Epoch times are converted to dates at the moment the stop is recorded, not when it is
        // sent.
        stoppedViews.add(new StoppedViewInfo(viewId,
                impressionId,
                duration,
                DateTimeUtil.convertEpochToDate(enterTime),
                DateTimeUtil.convertEpochToDate(exitTime))
        );
    }

    public final void trackViewStart(final ScreenTrackingAttributes commonAttributes,
                                     final ScreenView screenView) {
        final Map<String, Object> trackingAttributes = new HashMap<>();

        final long enterDate = screenView.getEnterTime();
        trackingAttributes.put(ScreenTrackingAttributeNames.ENTER_TIME.getAttributeName(), DateTimeUtil.convertEpochToDate(enterDate));

        final String impressionId = screenView.getImpressionId();
        trackingAttributes.put(ScreenTrackingAttributeNames.IMPRESSION_ID.getAttributeName(), impressionId);

        if (!CollectionUtil.isEmpty(stoppedViews)) {
            // A copy is stored before clearing, so the event keeps its stops while the shared list
            // is reused. When no stops are queued, the attribute is left out entirely.
            trackingAttributes.put(ScreenTrackingAttributeNames.PREVIOUS_VIEW_STOPS.getAttributeName(), new ArrayList<>(stoppedViews));
            stoppedViews.clear();
        }

        logger.debug("Collecting view start event for viewId: " + screenView.getViewId() + " with attributes: " + commonAttributes + " and provided attributes: " + trackingAttributes);
        // The common attributes and the view-specific map are handed separately to the core
        // collector under the view start event name.
        core.collectInternalEvent(AppConnectEventNames.VIEW_START.eventName(), commonAttributes, trackingAttributes);
    }
}
