package com.valranix.appconnect.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import androidx.test.core.app.ApplicationProvider;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageActivity;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.models.InAppMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConnectInAppMessageTest {

    private static final String MESSAGE = "{\"inappMessageId\":\"iam-1\",\"defaultLanguage\":\"en\","
            + "\"contents\":[{\"language\":\"tr\",\"title\":\"Kapi degisti\",\"text\":\"Yeni kapi 204\",\"buttonsEnabled\":true,"
            + "\"buttons\":[{\"buttonId\":\"ok\",\"text\":\"Tamam\",\"action\":\"DISMISS\"}]},"
            + "{\"language\":\"en\",\"title\":\"Gate changed\",\"text\":\"New gate 204\",\"buttonsEnabled\":true,"
            + "\"buttons\":[{\"buttonId\":\"ok\",\"text\":\"OK\",\"action\":\"DISMISS\"}]}]}";

    @Test
    public void inAppMessageIsShownInTheDeviceLanguageAndItsButtonClickIsCollected() throws Exception {
        final AppConnect appConnect = AppConnectEventTest.build("inapp-test-key");
        final InAppMessage message = AppConnectJsonConverter.getInstance().fromJson(MESSAGE, InAppMessage.class);

        final ActivityController<InAppMessageActivity> controller = Robolectric.buildActivity(InAppMessageActivity.class,
                InAppMessageActivity.newIntent(ApplicationProvider.getApplicationContext(), message, "viewStart",
                        appConnect.getConfig().getInstanceId())).setup();

        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Gate changed", Shadows.shadowOf(dialog).getTitle().toString());

        checkin.CheckinJourneyKt.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());

        final List<Event> events = AppConnectEventTest.await(() -> AppConnectEventTest.stored(appConnect),
                list -> list != null && list.stream().anyMatch(e -> "inAppMessageButtonClick".equals(e.getEventName())));
        final Event click = events.stream().filter(e -> "inAppMessageButtonClick".equals(e.getEventName()))
                .findFirst().get();
        assertEquals("iam-1", click.getAttributes().get("inappMessageId"));
        assertEquals("ok", click.getAttributes().get("buttonId"));
    }
}
