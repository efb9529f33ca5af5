/*
 * Shows a native in-app message as a non-cancelable AlertDialog with up to three buttons, and
 * records read and click events for it. newIntent packs the message, trigger event name and
 * instance id into a bundle. onCreate unpacks them and resolves the AppConnect instance from the
 * registry. onStart resolves localized content and builds and shows the dialog. On the first
 * display only, it reports success, logs a read event and notifies subscribers. Button clicks go
 * through dispatchButtonClick to handleButtonAction, which logs the click, performs the action and
 * finishes. onStop dismisses the dialog, so an unanswered message is rebuilt on the next onStart.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.internal.InAppContentResolver;
import com.valranix.appconnect.sdk.internal.InAppEventTracker;
import com.valranix.appconnect.sdk.network.models.AppConnectButton;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageInboxConfig;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.AppConnectActionUtil;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class InAppMessageActivity extends Activity implements DialogInterface.OnDismissListener {
    private InAppMessageButtonClickListener buttonClickListener;
    /**
     * True only for the first onStart of an activity that was not restored from saved state. It
     * gates the success callback, the read event and the broadcast so that restarts and recreation
     * do not repeat them.
     */
    private boolean isFirstDisplay;
    private InAppEventTracker eventTracker;

    private Bundle intentBundle;
    private InAppMessage inAppMessage;
    private Logger logger;
    private AlertDialog dialog;
    /**
     * Cleared when any button is pressed and kept across recreation through onSaveInstanceState.
     * While it is true, a dismissal caused by onStop does not finish the activity, so the dialog
     * is shown again on the next onStart.
     */
    private boolean shouldShowInAppAgain = true;
    private String instanceId;

    // Entry point used by the dialog button listeners.
    public static void dispatchButtonClick(InAppMessageActivity activity, AppConnectButton button) {
        activity.handleButtonAction(button);
    }

    private void handleButtonAction(AppConnectButton button) {
        String inAppMessageId = inAppMessage.getInappMessageId();
        String buttonId = button.getButtonId();
        DynamicAttributes dynamicAttributes = inAppMessage.getDynamicAttributes();
        // The click event carries the message id, the button id and the message's dynamic
        // attributes.
        Attributes attributes = new Attributes().put("inappMessageId", inAppMessageId).put("buttonId", buttonId);
        InAppEventTracker.addDynamicAttributes(attributes, dynamicAttributes);
        eventTracker.core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_BUTTON_CLICK.eventName(), attributes);
        // Cleared before the action runs so that the dialog's own dismissal after the click also
        // finishes the activity through onDismiss.
        shouldShowInAppAgain = false;
        String type = button.getAction();
        // A null or empty action type skips every action, but the click is still logged and the
        // activity still finishes.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "GO_TO_URL":
                case "DEEPLINK":
                    String url = button.getActionURI();
                    // A button of a URL or deeplink type with no URI does nothing beyond
                    // finishing.
                    if (TextUtils.isEmpty(url)) {
                        break;
                    }
                    // A failure to launch the view intent, for example when no activity can handle
                    // the URI, is only logged and the activity still finishes.
                    try {
                        startActivity(AppConnectActionUtil.getInstance().getActionViewIntent(url));
                    } catch (Exception e) {
                        logger.error("Unable to perform action with type " + type + " and url : " + url, e);
                    }
                    break;
                case "CUSTOM":
                    // CUSTOM hands the message and button to the host's listener when one is
                    // registered; without a listener it does nothing.
                    if (buttonClickListener != null) {
                        buttonClickListener.onClick(inAppMessage, button);
                    }
                    break;
                case "COPY":
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the button's text to the clipboard under an empty label.
                    ClipData clip = ClipData.newPlainText("", button.getTextToCopy());
                    clipboard.setPrimaryClip(clip);
                    break;
                // DISMISS and unknown types need no action of their own because the finish below
                // closes the message.
                case "DISMISS":
                    break;
                default:
                    break;
            }
        }
        // Reached on every path through the switch, so every button press closes the activity.
        finish();
    }

    /**
     * Looks up the instance again and returns silently if it is gone or if its messaging client
     * does not implement the display callback. Otherwise it reports success or failure with the
     * message id.
     */
    private void notifyDisplayCallback(boolean result) {
        AppConnectInstanceRegistry registry = AppConnectInstanceRegistry.getRegistry();
        String currentInstanceId = instanceId;
        AppConnect connect = registry.get(currentInstanceId);
        if (connect == null) {
            return;
        }
        InAppMessagingClient inAppMessagingClient = connect.getInAppMessaging();
        if (!(inAppMessagingClient instanceof OnInAppMessageDisplayCallback)) {
            return;
        }
        if (result) {
            ((OnInAppMessageDisplayCallback) inAppMessagingClient).onMessageDisplaySuccess(inAppMessage.getInappMessageId());
        } else {
            ((OnInAppMessageDisplayCallback) inAppMessagingClient).onMessageDisplayFailed(inAppMessage.getInappMessageId());
        }
    }

    /**
     * Everything travels in one nested bundle under the "bundle" extra. onCreate and onStart read
     * the same three keys, so they must stay identical in all three places.
     */
    public static Intent newIntent(Context context, InAppMessage inAppMessage, String triggerEventName, String instanceId) {
        Bundle inAppBundle = new Bundle();
        inAppBundle.putParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6", inAppMessage);
        inAppBundle.putString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a", triggerEventName);
        inAppBundle.putString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0", instanceId);
        Intent intent = new Intent(context, InAppMessageActivity.class);
        intent.putExtra("bundle", inAppBundle);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appconnect_activity_inapp_message);
        intentBundle = getIntent().getBundleExtra("bundle");
        inAppMessage = (InAppMessage) intentBundle.getParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6");
        // A restored activity takes back the saved flag and counts as already displayed, which
        // prevents a second read event after rotation.
        if (savedInstanceState != null) {
            shouldShowInAppAgain = savedInstanceState.getBoolean("key_should_show_in_app_again");
            isFirstDisplay = false;
        } else {
            isFirstDisplay = true;
        }
        instanceId = intentBundle.getString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0");
        AppConnect connect = AppConnectInstanceRegistry.getRegistry().get(instanceId);
        // With no registered instance, the activity closes before the tracker, listener and logger
        // are set up.
        if (connect == null) {
            finish();
            return;
        }
        eventTracker = new InAppEventTracker(connect.getCoreClient());
        buttonClickListener = connect.getInAppMessaging().getOnInAppMessageButtonClickListener();
        logger = connect.getLogger();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Finishes only after a button press; a dismissal from onStop leaves the activity alive so
        // it can reshow.
        if (!shouldShowInAppAgain) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_should_show_in_app_again", shouldShowInAppAgain);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The instance is resolved again on every start because it may have been removed from the
        // registry since onCreate.
        Bundle extra = intentBundle;
        String str = "bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0";
        instanceId = extra.getString(str);
        AppConnectInstanceRegistry instanceRegistry = AppConnectInstanceRegistry.getRegistry();
        AppConnect connect = instanceRegistry.get(instanceId);
        if (connect == null) {
            notifyDisplayCallback(false);
            finish();
            return;
        }
        String deviceLanguage = connect.getCoreClient().getDeviceManager().getLanguage();
        // Picks content for the device language. A null result means there is nothing to show, so
        // display failure is reported and the activity closes.
        InAppMessageContent content = InAppContentResolver.getLocalizedContent(deviceLanguage, inAppMessage);
        if (content == null) {
            notifyDisplayCallback(false);
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(content.getTitle());
        builder.setMessage(content.getText());
        // Buttons are added only when enabled and the list is non-empty, and at most the first
        // three are used. The first becomes positive. With three buttons the second becomes
        // neutral and the third negative; with exactly two, the second becomes negative.
        if (content.isButtonsEnabled()) {
            if (!CollectionUtil.isEmpty(content.getButtons())) {
                Iterator<AppConnectButton> i = content.getButtons().iterator();
                AppConnectButton firstButton = i.next();
                AppConnectButton secondButton = i.hasNext() ? i.next() : null;
                AppConnectButton thirdButton = i.hasNext() ? i.next() : null;
                builder.setPositiveButton(firstButton.getText(), (dialog, which) -> InAppMessageActivity.dispatchButtonClick(InAppMessageActivity.this, firstButton));
                if (secondButton != null) {
                    if (thirdButton != null) {
                        builder.setNeutralButton(secondButton.getText(), (dialog, which) -> InAppMessageActivity.dispatchButtonClick(InAppMessageActivity.this, secondButton));
                        builder.setNegativeButton(thirdButton.getText(), (dialog, which) -> InAppMessageActivity.dispatchButtonClick(InAppMessageActivity.this, thirdButton));
                    } else {
                        builder.setNegativeButton(secondButton.getText(), (dialog, which) -> InAppMessageActivity.dispatchButtonClick(InAppMessageActivity.this, secondButton));
                    }
                }
            }
        }
        // Back presses and outside touches cannot close the dialog, leaving the buttons and onStop
        // as the only ways to dismiss it.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.setOnDismissListener(this);
        dialog.show();
        // Cleared before reporting, so these side effects run once per fresh activity even though
        // onStart runs on every return to the foreground.
        if (isFirstDisplay) {
            isFirstDisplay = false;
            notifyDisplayCallback(true);
            // The conversion rules array becomes a list, or stays null when absent, and is passed
            // as the model's goal payload items.
            List conversionRules = inAppMessage.getConversionRules() != null ? Arrays.asList(inAppMessage.getConversionRules()) : null;
            String inAppMessageId = inAppMessage.getInappMessageId();
            String triggerEventName = intentBundle.getString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a");
            InAppMessageInboxConfig inboxConfig = inAppMessage.getInboxConfig();
            DynamicAttributes dynamicAttributes = inAppMessage.getDynamicAttributes();
            Attributes attributes = new Attributes().put("inappMessageId", inAppMessageId).put("triggerEvent", triggerEventName);
            InAppEventTracker.addDynamicAttributes(attributes, dynamicAttributes);
            eventTracker.core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_READ.eventName(), attributes);
            // Subscribers are notified under the tracker's instance id, with the resolved native
            // content in the model.
            InAppEventTracker.subscriptionManager.notifySubscribers(eventTracker.instanceId,
                    new InAppMessageBroadcastModel(inAppMessageId, content, triggerEventName, inboxConfig, conversionRules));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This dismissal fires onDismiss. Unless a button was pressed, the activity stays open and
        // onStart builds a new dialog when it returns.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
