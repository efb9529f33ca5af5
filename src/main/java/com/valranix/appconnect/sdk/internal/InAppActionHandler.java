package com.valranix.appconnect.sdk.internal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageButtonClickListener;
import com.valranix.appconnect.sdk.network.models.AppConnectButton;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.util.AppConnectActionUtil;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;

/**
 * Carries out what the page of a custom in-app message asks for, the way the native in-app
 * message does: a tapped button is collected, its action performed and the message closed.
 */
public final class InAppActionHandler {

    public final ActivityFinisher closeHandler;
    public final InAppMessage inAppMessage;
    public final InAppEventTracker eventReporter;
    public final InAppMessageButtonClickListener buttonClickListener;

    public InAppActionHandler(final ActivityFinisher closeHandler, final InAppMessage inAppMessage,
                              final InAppEventTracker eventReporter,
                              final InAppMessageButtonClickListener buttonClickListener) {
        this.closeHandler = closeHandler;
        this.inAppMessage = inAppMessage;
        this.eventReporter = eventReporter;
        this.buttonClickListener = buttonClickListener;
    }

    public void onButtonClick(final AppConnectButton button) {
        final Attributes attributes = new Attributes()
                .put("inappMessageId", inAppMessage.getInappMessageId())
                .put("buttonId", button.getButtonId());
        InAppEventTracker.addDynamicAttributes(attributes, inAppMessage.getDynamicAttributes());
        eventReporter.core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_BUTTON_CLICK.eventName(), attributes);
        final Activity activity = closeHandler.activityRef.get();
        final String type = button.getAction();
        if (activity != null && !TextUtils.isEmpty(type)) {
            switch (type) {
                case "GO_TO_URL":
                case "DEEPLINK":
                    if (!TextUtils.isEmpty(button.getActionURI())) {
                        try {
                            activity.startActivity(AppConnectActionUtil.getInstance().getActionViewIntent(button.getActionURI()));
                        } catch (Exception e) {
                            ConnectCommonLog.getInstance().error("Unable to perform action with type " + type
                                    + " and url : " + button.getActionURI(), e);
                        }
                    }
                    break;
                case "CUSTOM":
                    if (buttonClickListener != null) {
                        buttonClickListener.onClick(inAppMessage, button);
                    }
                    break;
                case "COPY":
                    final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("", button.getTextToCopy()));
                    break;
                default:
                    break;
            }
        }
        closeHandler.finish();
    }
}
