package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollectorEvent;
import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SessionData;
import com.ralnoro.mkt.mobile.sdk.offline.OfflineEventManager;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Turns app events into mobile events of the current client session and stores them for the
 * sender.
 */
public class QueueEventTask extends BaseSASCollectorTask {

    private static final String TAG = QueueEventTask.class.getSimpleName();

    private final List<SASCollectorEvent> events;
    private final MobileEvent.SessionIndicator sessionIndicator;

    public QueueEventTask(List<SASCollectorEvent> events, MobileEvent.SessionIndicator sessionIndicator) {
        this.events = events;
        this.sessionIndicator = sessionIndicator;
    }

    @Override
    public void run() {
        InternalSingleton sdk = InternalSingleton.get();
        SessionData session = sdk.getSessionData();
        List<MobileEvent> queued = new ArrayList<>();
        for (SASCollectorEvent event : events) {
            if (event == null || event.getEventKey() == null) {
                SLog.w(TAG, "Discarding event without a name.");
                continue;
            }
            long now = System.currentTimeMillis();
            MobileEvent mobileEvent = new MobileEvent();
            mobileEvent.setcsi(session.sessionIndexFor(sessionIndicator, now));
            mobileEvent.setEventName(event.getEventKey());
            mobileEvent.setAttributes(event.getAttributes());
            if (!event.getCartItems().isEmpty()) {
                mobileEvent.setCartItems(event.getCartItems());
            }
            mobileEvent.setEventDateTime(new Date(now));
            mobileEvent.setDeviceId(sdk.getDeviceID());
            mobileEvent.setAppId(sdk.getApplicationID());
            mobileEvent.setSessionId(session.getCurrentSessionId());
            mobileEvent.setLoadId(session.getCurrentLoadId());
            mobileEvent.setFirstSession(session.isFirstSession());
            queued.add(mobileEvent);
        }
        if (!queued.isEmpty()) {
            EventsDataSource.getInstance().addEvents(queued);
            OfflineEventManager.getInstance().eventsQueued();
        }
    }
}
