package com.valranix.appconnect.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.extensions.mobileservices.google.AppConnectFCMReceiverHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConnectPushTest {

    private static List<Notification> shown(final NotificationManager manager) throws InterruptedException {
        for (int i = 0; i < 100 && Shadows.shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    @Test
    public void receivedPushIsShownAndItsOpeningIsCollected() throws Exception {
        final AppConnect appConnect = AppConnectEventTest.build("push-test-key");
        final Map<String, String> data = new HashMap<>();
        data.put("source", "Connect");
        data.put("sdkKey", "push-test-key");
        data.put("pushId", "push-7");
        data.put("title", "Check-in is open");
        data.put("body", "Check in for your flight now");

        assertTrue(AppConnectFCMReceiverHelper.onMessageReceived(ApplicationProvider.getApplicationContext(), data));

        final NotificationManager manager = (NotificationManager) ApplicationProvider.<Context>getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        final List<Notification> notifications = shown(manager);
        assertEquals(1, notifications.size());
        final Notification notification = notifications.get(0);
        assertEquals("Check-in is open", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A tap starts the activity the notification's content intent names.
        final Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(Class.forName(tap.getComponent().getClassName()).asSubclass(android.app.Activity.class), tap)
                .setup();

        final List<Event> events = AppConnectEventTest.await(() -> AppConnectEventTest.stored(appConnect),
                list -> list != null && list.stream().anyMatch(e -> "notificationOpen".equals(e.getEventName())));
        assertTrue(events.stream().anyMatch(e -> "notificationReceived".equals(e.getEventName())));
        assertTrue(events.stream().anyMatch(e -> "notificationOpen".equals(e.getEventName())));
    }
}
