package com.valranix.appconnect.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.valranix.appconnect.sdk.extensions.mobileservices.google.AppConnectFCMReceiverHelper;
import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.inbox.InboxQuery;
import com.valranix.appconnect.sdk.util.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConnectInboxTest {

    private static final String SDK_KEY = "inbox-test-key";

    /**
     * Runs an asynchronous SDK call and waits for its callback, which the SDK posts to the main
     * looper.
     */
    static <T> T call(final Consumer<Callback<T>> request) throws InterruptedException {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Boolean> done = new AtomicReference<>(false);
        request.accept(value -> {
            result.set(value);
            done.set(true);
        });
        for (int i = 0; i < 100 && !done.get(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return result.get();
    }

    private static Map<String, String> pushData(final String pushId, final String store) {
        final Map<String, String> data = new HashMap<>();
        data.put("source", "Connect");
        data.put("sdkKey", SDK_KEY);
        data.put("pushId", pushId);
        data.put("title", "Gate changed");
        data.put("body", "Your flight now boards at gate 204");
        data.put("store", store);
        return data;
    }

    /**
     * The stored messages, once the given number of them is there.
     */
    private static List<InboxMessage> messages(final AppConnect appConnect, final int expected) throws InterruptedException {
        final InboxQuery query = new InboxQuery.Builder().type(InboxMessage.TYPE_PUSH_MESSAGE).build();
        List<InboxMessage> messages = call(cb -> appConnect.getInboxClient().getMessages(query, cb));
        for (int i = 0; i < 20 && messages.size() < expected; i++) {
            Thread.sleep(50);
            messages = call(cb -> appConnect.getInboxClient().getMessages(query, cb));
        }
        return messages;
    }

    @Test
    public void receivedPushIsKeptInTheInboxAndCanBeRead() throws Exception {
        final AppConnect appConnect = AppConnectEventTest.build(SDK_KEY);

        AppConnectFCMReceiverHelper.onMessageReceived(ApplicationProvider.getApplicationContext(), pushData("p-1", "true"));
        AppConnectFCMReceiverHelper.onMessageReceived(ApplicationProvider.getApplicationContext(), pushData("p-2", "false"));

        final List<InboxMessage> messages = messages(appConnect, 1);
        assertEquals(1, messages.size());
        final InboxMessage message = messages.get(0);
        assertEquals("Gate changed", message.getPayload().getPushNotification().getContentTitle());
        assertEquals(InboxMessage.STATUS_UNREAD, message.getStatus());

        final InboxMessage read = call(cb -> appConnect.getInboxClient().readMessage(message.getId(), cb));
        assertEquals(InboxMessage.STATUS_READ, read.getStatus());

        final Boolean deleted = call(cb -> appConnect.getInboxClient().deleteMessage(message.getId(), cb));
        assertEquals(Boolean.TRUE, deleted);
        assertEquals(0, messages(appConnect, 0).size());
    }
}
