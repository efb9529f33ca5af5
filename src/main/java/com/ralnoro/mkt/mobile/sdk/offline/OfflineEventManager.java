package com.ralnoro.mkt.mobile.sdk.offline;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.tasks.PostEventsTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.List;

/**
 * The sender thread: whenever events are queued, and every interval while some wait, it posts the
 * queued events and removes those the server took. Events stay queued while the SDK has no valid
 * configuration or the server can't be reached.
 */
public class OfflineEventManager implements Runnable {

    private static final String TAG = OfflineEventManager.class.getSimpleName();
    private static final long RETRY_MILLIS = 30_000;
    private static final int BATCH = 50;

    private static final OfflineEventManager instance = new OfflineEventManager();

    private final Object lock = new Object();
    private volatile boolean running;
    private boolean pending;

    public static OfflineEventManager getInstance() {
        return instance;
    }

    public void eventsQueued() {
        synchronized (lock) {
            pending = true;
            lock.notifyAll();
        }
    }

    public void stop() {
        synchronized (lock) {
            running = false;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        running = true;
        while (running) {
            synchronized (lock) {
                if (!pending) {
                    try {
                        lock.wait(RETRY_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                pending = false;
            }
            if (running) {
                sendQueued();
            }
        }
    }

    private void sendQueued() {
        InternalSingleton sdk = InternalSingleton.get();
        if (!sdk.isInitialized() || !sdk.isConfigurationValid()) {
            return;
        }
        List<MobileEvent> events = EventsDataSource.getInstance().getEvents(BATCH);
        if (events.isEmpty()) {
            return;
        }
        new PostEventsTask(new PostEventsTask.ResultHandler() {
            @Override
            public void handleSuccess(List<MobileEvent> sent) {
                EventsDataSource.getInstance().deleteEvents(sent);
            }

            @Override
            public void handleFailure(List<MobileEvent> failed, Exception e) {
                SLog.w(TAG, "Events kept for a later attempt: " + e.getMessage());
            }
        }, events).run();
    }
}
