/*
 * Displays a custom in-app message in a WebView that can extend past the screen limits. onCreate
 * checks the bundle, instance id and registered instance, then builds the content loader, action
 * handler chain and the JavaScript bridge named "android". It then resolves localized custom
 * content and loads it. When any piece is missing it logs an error and finishes. onStart, on a
 * fresh start only, reports display success, logs a read event and broadcasts the message to
 * subscribers. finish is overridden so that closing plays no transition animation.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.internal.ActivityFinisher;
import com.valranix.appconnect.sdk.internal.InAppActionHandlerImpl;
import com.valranix.appconnect.sdk.internal.InAppContentResolver;
import com.valranix.appconnect.sdk.internal.InAppCustomContentLoader;
import com.valranix.appconnect.sdk.internal.InAppEventTracker;
import com.valranix.appconnect.sdk.internal.InAppActionHandler;
import com.valranix.appconnect.sdk.internal.CustomInAppWebViewClient;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.converter.AppConnectNullSafetyChecker;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageInboxConfig;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.AppConnectSystemFeatureChecker;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Arrays;
import java.util.List;

public class InAppMessageCustomActivity extends Activity {
    private InAppEventTracker eventTracker;

    private Bundle intentBundle;
    private InAppMessageCustomContent customContent;
    private InAppMessage inAppMessage;
    /**
     * True when created without saved state. It is cleared on the first onStart so that recreation
     * does not repeat the read event and broadcast.
     */
    private boolean isFreshStart;
    private String instanceId;
    /**
     * A single system time provider is shared by every instance of this activity.
     */
    private static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();
    private final BuildInfoProviderImpl buildInfoProvider = new BuildInfoProviderImpl();
    private InAppCustomContentLoader webPresenter;

    /**
     * Returns silently when the instance is gone or its messaging client does not implement the
     * display callback; otherwise it reports the result with the message id.
     */
    private void notifyDisplayCallback(boolean result) {
        AppConnectInstanceRegistry registry = AppConnectInstanceRegistry.getRegistry();
        AppConnect connect = registry.get(instanceId);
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
     * Uses the same bundle keys as the native activity's newIntent, but takes the instance id as
     * the first argument.
     */
    public static Intent newIntent(String instanceId, Context context, InAppMessage inAppMessage, String triggerEventName) {
        Bundle inAppBundle = new Bundle();
        String triggerEvent = triggerEventName;
        inAppBundle.putParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6", inAppMessage);
        inAppBundle.putString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a", triggerEvent);
        inAppBundle.putString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0", instanceId);
        Intent intent = new Intent(context, InAppMessageCustomActivity.class);
        intent.putExtra("bundle", inAppBundle);
        return intent;

    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations disables the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appconnect_activity_webview_inapp_message);
        // From API 19, the window is allowed to extend beyond the screen limits.
        if (buildInfoProvider.isAtLeastApi19()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        intentBundle = getIntent().getBundleExtra("bundle");
        // An activity started without the nested bundle cannot find its message, so it logs and
        // closes.
        if (intentBundle == null) {
            new ConnectTaggedLog(ConnectCommonLog.getInstance(), "InAppMessageCustomActivity").error("InAppCustomActivity started without bundle");
            finish();
            return;
        }
        instanceId = intentBundle.getString("bc783697de6059fe5e791ad2f3f42d2e4b8e2db44c2279c116a24547abde09e0");
        // Without an instance id the registry cannot be queried, so the activity logs and closes.
        if (instanceId == null) {
            new ConnectTaggedLog(ConnectCommonLog.getInstance(), "InAppMessageCustomActivity").error("AppConnect instanceId is null");
            finish();
            return;
        }

        AppConnectInstanceRegistry registry = AppConnectInstanceRegistry.getRegistry();
        String currentInstanceId = instanceId;
        AppConnect connect = registry.get(currentInstanceId);
        // No instance is registered under this id, so the error is logged and the activity closes
        // before any web content is set up.
        if (connect == null) {
            new ConnectTaggedLog(ConnectCommonLog.getInstance(), "InAppMessageCustomActivity").error("No instance is found for the given instanceId: " + currentInstanceId);
            finish();
            notifyDisplayCallback(false);
            return;
        }
        Logger logger = connect.getLogger();
        inAppMessage = (InAppMessage) intentBundle.getParcelable("C1067B1BB4326E78A8CECAE6CD0291DCD3EFBD16474276AF91140BD68F6E27D6");
        // Computed before any view work so that onStart knows whether this is a first display.
        isFreshStart = savedInstanceState == null;
        eventTracker = new InAppEventTracker(connect.getCoreClient());
        WebView webView = (WebView) findViewById(R.id.appconnect_layout_inapp_webview);
        // The loader also supplies the log and isBanner values passed to the action handler and
        // web view client below.
        webPresenter = new InAppCustomContentLoader(connect.getCoreClient(), connect.getSdkStateClient(), webView,
                false,
                new AppConnectSystemFeatureChecker(ApplicationContextProvider.getInstance(), buildInfoProvider),
                timeProvider,
                connect.getLogger(),

                connect.getAppConnectDatabase().getInAppMessageDB());
        ActivityFinisher activityFinisher = new ActivityFinisher(this);
        // Button actions from the page can close this activity through the finisher, record events
        // and reach the host's button listener.
        InAppActionHandler actionHandler = new InAppActionHandler(activityFinisher, inAppMessage, eventTracker,
                connect.getInAppMessaging().getOnInAppMessageButtonClickListener());
        // Receives messages from the page and parses them with the JSON converter and null-safety
        // checker before handing them to the action handler.
        InAppActionHandlerImpl scriptMessageHandler = new InAppActionHandlerImpl(actionHandler,
                AppConnectJsonConverter.getInstance(), AppConnectNullSafetyChecker.getInstance(),
                webPresenter.log);
        AppConnectCustomInappJavascriptInterface javascriptInterface = new AppConnectCustomInappJavascriptInterface(scriptMessageHandler);
        // JavaScript must be enabled for the page to call the bridge, which is exposed to the page
        // as the object "android".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(javascriptInterface, "android");
        // The web view client routes into the same message handler as the JavaScript bridge.
        webView.setWebViewClient(new CustomInAppWebViewClient(scriptMessageHandler, webView, webPresenter.isBanner,
                webPresenter.log));
        InAppMessageCustomContent inAppMessageCustomContent = InAppContentResolver
                .getLocalizedCustomContent(connect.getCoreClient().getDeviceManager().getLanguage(), inAppMessage);
        customContent = inAppMessageCustomContent;
        // With no content for the device language, nothing is loaded, display failure is reported
        // and the activity closes.
        if (inAppMessageCustomContent == null) {
            logger.error("Localized custom content not found. skipping to display inapp");
            notifyDisplayCallback(false);
            finish();
            return;
        }
        webPresenter.loadCustomContent(inAppMessageCustomContent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once per fresh activity; later starts after returning from the background skip it.
        if (isFreshStart) {
            isFreshStart = false;
            notifyDisplayCallback(true);
            // The conversion rules array becomes a list, or stays null when absent, and is passed
            // as the model's goal payload items.
            List conversionRules = inAppMessage.getConversionRules() == null ? null : Arrays.asList(inAppMessage.getConversionRules());
            String inAppMessageId = inAppMessage.getInappMessageId();
            String triggerEventName = intentBundle.getString("722bbe2ac8c883caec99cbd8e392b3b7f425457224cef104e7c4dee7cd17d14a");
            InAppMessageCustomContent content = customContent;
            InAppMessageInboxConfig inboxConfig = inAppMessage.getInboxConfig();
            DynamicAttributes dynamicAttributes = inAppMessage.getDynamicAttributes();
            Attributes attributes = new Attributes().put("inappMessageId", inAppMessageId).put("triggerEvent", triggerEventName);
            InAppEventTracker.addDynamicAttributes(attributes, dynamicAttributes);
            eventTracker.core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_READ.eventName(), attributes);
            // Uses the custom-content constructor, so subscribers receive a null native content
            // for this message.
            InAppEventTracker.subscriptionManager.notifySubscribers(eventTracker.instanceId,
                    new InAppMessageBroadcastModel(inAppMessageId, content, triggerEventName, inboxConfig, conversionRules));
        }
    }
}
