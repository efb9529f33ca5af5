package com.valranix.appconnect.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConnectEventTest {

    /**
     * Waits for the SDK's background threads, running the main looper in between.
     */
    static <T> T await(final java.util.function.Supplier<T> probe, final java.util.function.Predicate<T> done)
            throws InterruptedException {
        T value = probe.get();
        for (int i = 0; i < 100 && !done.test(value); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            value = probe.get();
        }
        return value;
    }

    /**
     * The stored events, read through the SDK's own event store.
     */
    static List<Event> stored(final AppConnect appConnect) {
        final AtomicReference<List<Event>> result = new AtomicReference<>();
        appConnect.getAppConnectDatabase().getEventDB().getTopRecords(result::set, 100);
        for (int i = 0; i < 40 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        return result.get();
    }

    static AppConnect build(final String sdkKey) {
        return new AppConnect.Builder(ApplicationProvider.getApplicationContext(), sdkKey)
                .withUrl("http://localhost:1/")
                .build();
    }

    @Test
    public void collectedEventIsStoredInTheDatabase() throws Exception {
        final AppConnect appConnect = build("event-test-key");

        appConnect.collectEvent("bookingCompleted", new Attributes().put("pnr", "ABC123"));

        final List<Event> events = await(() -> stored(appConnect), list -> list != null && !list.isEmpty());
        assertEquals(1, events.size());
        assertEquals("bookingCompleted", events.get(0).getEventName());
        assertEquals("ABC123", events.get(0).getAttributes().get("pnr"));
    }
}
