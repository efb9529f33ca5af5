/*
 * Provides a debug-screen panel with four text fields (API key, device registration id, title,
 * message) and a send button, and handles clicks on the button. initUserInterface binds the fields
 * by view id, so it must run before any click reaches prepareAndSendGCMRequest, which reads the
 * API key field. On a click the handler reports the event to two monitoring callbacks and then
 * checks the key field. With a key it goes on toward a send task; with no key it shows a short
 * error toast.
 */
package com.lorberix.mea.android.debugscreen.pushnotification;

import app.resources.OverlayButtonControls;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import notification.GcmSendTask;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.lorberix.mea.android.debugscreen.views.DebugScreenBaseLayout;

public final class PushNotificationTesterLayout extends DebugScreenBaseLayout implements View.OnClickListener {

    /**
     * API key edit text
     */
    private EditText editTextAPIKey;
    /**
     * Device registration id edit text
     */
    private EditText editTextDeviceRegistrationID;
    private EditText editTextTitle;
    private EditText editTextMessage;

    public PushNotificationTesterLayout(Context context) {
        super(context);
    }

    @Override
    public int getDebugScreenLayout() {
        return LayoutIds.layout_push_notification;
    }

    @Override
    public void initUserInterface() {
        // The fields stay null until this binding runs, and the click path reads editTextAPIKey.
        editTextAPIKey = (EditText) findViewById(ViewIds.edittext_api_key);
        editTextDeviceRegistrationID = (EditText) findViewById(ViewIds.edittext_device_id);
        editTextTitle = (EditText) findViewById(ViewIds.edittext_title);
        editTextMessage = (EditText) findViewById(ViewIds.edittext_message);
        boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
        throw null;
    }

    @Override
    public void onClick(View view) {
        // The click is reported before any work is done, and onClick_exit sits in finally, so
        // every enter call gets a matching exit even when sending throws.
        AppConnectInternal.collectButtonClickEvent(view);
        Callback.onClick_enter(view);
        try {
            // Only the send button triggers a request; a click from any other view is still
            // reported but does nothing else.
            if (view.getId() == ViewIds.button_send_notification) {
                prepareAndSendGCMRequest();
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    /**
     * Prepare to send request to GCM
     */
    private void prepareAndSendGCMRequest() {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either one leads to
        // the toast branch.
        if (!TextUtils.isEmpty(editTextAPIKey.getText())) {
            new GcmSendTask(getContext());
            boolean debugLogsEnabled = OverlayButtonControls.DISPLAY_DEBUG_LOGS;
            throw null;
        } else {
            // With no key, no send task is created; the user sees a short toast built from the
            // error string.
            Toast.makeText(getContext(), getContext().getString(StringIds.authorization_key_empty_error), Toast.LENGTH_SHORT).show();
        }
    }
}
