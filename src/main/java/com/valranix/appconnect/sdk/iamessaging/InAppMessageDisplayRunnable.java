/*
 * Presents one triggered in-app message when run, choosing among three paths by the message and
 * its contents. Messages handled outside the SDK are not drawn: their localized content is
 * recorded as read and broadcast to subscribers and the content subject, and per-event trigger
 * rules record the display. Standard contents launch InAppMessageActivity from the current tracked
 * activity. Custom contents need a cached file named after the content URL and WebView support,
 * then open InAppMessageCustomActivity for FULLSCREEN or a BannerWindow with a JavaScript bridge
 * for TOP and BOTTOM. Dead ends either call skip on the check input or report
 * onMessageDisplayFailed.
 */
package com.valranix.appconnect.sdk.iamessaging;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.sdkstate.SdkStateClient;
import com.valranix.appconnect.sdk.internal.InAppContentCache;
import com.valranix.appconnect.sdk.internal.InAppActionHandler;
import com.valranix.appconnect.sdk.internal.CustomInAppWebViewClient;
import com.valranix.appconnect.sdk.internal.InAppActionHandlerImpl;
import com.valranix.appconnect.sdk.internal.InAppActivityBinding;
import com.valranix.appconnect.sdk.internal.InAppContentResolver;
import com.valranix.appconnect.sdk.internal.InAppCustomContentLoader;
import com.valranix.appconnect.sdk.internal.InAppEventTracker;
import com.valranix.appconnect.sdk.internal.InAppMessageDependencies;
import com.valranix.appconnect.sdk.internal.InAppMessageRef;
import com.valranix.appconnect.sdk.internal.InAppTriggerRule;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.network.converter.AppConnectNullSafetyChecker;
import com.valranix.appconnect.sdk.network.converter.NullSafetyChecker;
import com.valranix.appconnect.sdk.network.models.DynamicAttributes;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageInboxConfig;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.AppConnectSystemFeatureChecker;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.UrlUtils;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * All four fields are final and set once by the constructor; state shared between runs lives in
 * InAppMessageDisplayState statics, such as the current banner and the time provider.
 */
public final class InAppMessageDisplayRunnable implements Runnable {

    @NonNull
    public final InAppMessagingManager messaging;
    /**
     * Check input that owns this message's display rules: the outside-SDK test, trigger rules,
     * session, customer and device providers, its logger and skip all come from here, while
     * content lookups use the message field.
     */
    @NonNull
    public final InAppCheckInput messageController;
    @NonNull
    public final InAppMessage message;
    /**
     * Trigger event; only its name is read, as the triggerEvent attribute and as the event name
     * passed to activities and broadcast models.
     */
    @NonNull
    public final Event event;

    public InAppMessageDisplayRunnable(@NonNull final InAppMessagingManager messaging,
                                       @NonNull final InAppCheckInput messageController,
                                       @NonNull final InAppMessage message,
                                       @NonNull final Event event) {
        this.messaging = messaging;
        this.messageController = messageController;
        this.message = message;
        this.event = event;
    }

    @Override
    public void run() {
        // Messages the host app renders itself get no SDK UI; the SDK only records the read and
        // broadcasts the content.
        if (messageController.message.isHandledOutsideSDK()) {
            // Content is matched to the device language; null means nothing matched, which leads
            // to the skip in the else branch.
            final InAppMessageContent localizedContent = InAppContentResolver.getLocalizedContent(
                    InAppMessagingManager.getDeviceManager(messaging).getLanguage(), message
            );

            if (localizedContent != null) {
                // The conversion rules array becomes a fixed-size list view for the broadcast
                // model, or null when the message has none.
                final List conversionRules = message.getConversionRules() != null ?
                        Arrays.asList(message.getConversionRules()) : null;
                // The tracker is taken from the manager here, unlike the banner path, which builds
                // a new one from the core.
                final InAppEventTracker eventTracker = InAppMessagingManager.getEventTracker(messaging);
                final String inappMessageId = message.getInappMessageId();
                final String eventName = event.getEventName();
                final InAppMessageInboxConfig inboxConfig = message.getInboxConfig();
                final DynamicAttributes dynamicAttributes = message.getDynamicAttributes();
                // The read event carries the message id, the trigger event name and the message's
                // dynamic attributes, and is collected as IN_APP_MESSAGE_READ through the
                // tracker's core.
                final Attributes attributes = new Attributes()
                        .put("inappMessageId", inappMessageId)
                        .put("triggerEvent", eventName);
                InAppEventTracker.addDynamicAttributes(attributes, dynamicAttributes);
                eventTracker.core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_READ.eventName(), attributes);
                // Subscribers registered under the tracker's instance id receive the full
                // broadcast model with inbox config and conversion rules; the content subject then
                // receives only the localized content.
                InAppEventTracker.subscriptionManager.notifySubscribers(eventTracker.instanceId,
                        new InAppMessageBroadcastModel(inappMessageId, localizedContent, eventName, inboxConfig, conversionRules));
                InAppMessagingManager.getContentSubject(messaging).notifySubscribers(localizedContent);

                // Only per-event triggers need a stored display record; each rule marks this
                // message displayed under a reference rebuilt per rule from the current session
                // id, customer id and device id.
                if (messageController.hasPerEventTrigger) {
                    for (final InAppTriggerRule trigger : messageController.triggerRules) {
                        final InAppMessageRef messageRef = new InAppMessageRef(
                                messageController.sessionProvider.getCurrentSessionId(),
                                messageController.customerIdProvider.getCustomerId(),
                                messageController.deviceManager.getDevice().getDeviceId()
                        );

                        trigger.markDisplayed(messageRef, messageController.message.getInappMessageId());
                    }
                } else {
                    // Without per-event triggers nothing is stored; the message id goes to the
                    // verbose log as an extra argument.
                    messageController.log.verbose(
                            "No per event trigger, no need to store in-app message as displayed. ",
                            messageController.message.getInappMessageId()
                    );
                }
            } else {
                InAppMessagingManager.getDependencies(messaging).log.error(
                        "Localized content not found. skipping to display in-app"
                );
                // This branch reports no read and sends no broadcast; skip on the check input is
                // the only follow-up.
                messageController.skip();
            }
        } else {
            // SDK-rendered messages: standard contents win over custom contents when both are
            // present, and the two branches never both run.
            final String eventName = event.getEventName();
            final ScreenTrackerClient screenTrackerClient = InAppMessagingManager.getDependencies(messaging).screenTrackerClient;
            final Logger log = InAppMessagingManager.getDependencies(messaging).log;
            if (!CollectionUtil.isEmpty(message.getContents())) {
                final AppConnectConfig appConnectConfig = InAppMessagingManager.getDependencies(messaging).config;
                String deviceLanguage = InAppMessagingManager.getDeviceManager(messaging).getLanguage();
                final Logger errorLog = InAppMessagingManager.getDependencies(messaging).log;
                // The foreground activity comes from screen tracking and is needed both to build
                // the intent and to start it.
                final Activity activity = screenTrackerClient.getCurrentActivity();
                if (activity != null) {
                    // The intent carries the message, the trigger event name and this config's
                    // instance id into InAppMessageActivity.
                    final Intent intent = InAppMessageActivity.newIntent(activity, message, eventName, appConnectConfig.getInstanceId());
                    activity.startActivity(intent);
                } else {
                    errorLog.error("Current activity is null, cannot display in-app message.");
                    // With no activity, the failure goes to the InAppMessagingManager registered
                    // under this config's instance id, not to the messaging field, and only if
                    // that instance is still in the registry; skip is not called.
                    final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(appConnectConfig.getInstanceId());
                    if (appConnect != null) {
                        errorLog.debug("Notifying in-app message display failed");
                        ((InAppMessagingManager) appConnect.getInAppMessaging()).onMessageDisplayFailed(message.getInappMessageId());
                    }
                }
            } else if (!CollectionUtil.isEmpty(message.getCustomContents())) {

                // Custom-content branch; a message with neither standard nor custom contents
                // matches no branch, so run returns without skipping, logging or reporting.
                final Logger errorLog = InAppMessagingManager.getDependencies(messaging).log;
                // Null localized custom content falls through to the log and skip at the end of
                // this branch.
                final InAppMessageCustomContent customContent =
                        InAppContentResolver.getLocalizedCustomContent(InAppMessagingManager.getDeviceManager(messaging).getLanguage(), message);
                if (customContent != null) {
                    // The cache file name is derived from the content URL; an empty name is logged
                    // and ends in the final skip.
                    final String fileName = UrlUtils.getFileNameFromUrl(customContent.getUrl());
                    if (!TextUtils.isEmpty(fileName)) {
                        final InAppContentCache customContentCache = InAppMessagingManager.getContentCache(messaging);
                        // The content must already be in the cache directory; a missing file is
                        // logged with its name and also ends in the final skip.
                        if (new File(customContentCache.directory, fileName).exists()) {
                            // Custom content is drawn in a WebView, so without WebView support the
                            // message is skipped, and the return keeps control out of the location
                            // handling below.
                            if (!InAppMessagingManager.getDependencies(messaging).featureChecker.hasWebView()) {
                                InAppMessagingManager.getDependencies(messaging).log.error("WebView not supported on this device, skipping custom in-app");
                                messageController.skip();
                                return;
                            }
                            // The localized custom content is looked up again to read its
                            // location; a null result gives a null location, which matches none of
                            // the cases.
                            final InAppMessageCustomContent customContentForDisplay = InAppContentResolver.getLocalizedCustomContent(InAppMessagingManager.getDeviceManager(messaging).getLanguage(), message);
                            final String location = customContentForDisplay == null ? null : customContentForDisplay.getLocation();
                            // FULLSCREEN opens an activity, TOP and BOTTOM show a banner, anything else is skipped
                            if ("FULLSCREEN".equals(location)) {
                                // Full-screen content launches InAppMessageCustomActivity; a
                                // missing activity is handled as on the standard-content path,
                                // without calling skip.
                                final AppConnectConfig config = InAppMessagingManager.getDependencies(messaging).config;
                                String language = InAppMessagingManager.getDeviceManager(messaging).getLanguage();
                                final Logger fullscreenLog = InAppMessagingManager.getDependencies(messaging).log;
                                final Activity currentActivity = screenTrackerClient.getCurrentActivity();
                                if (currentActivity != null) {
                                    // Argument order differs from InAppMessageActivity.newIntent:
                                    // the instance id comes first, then the activity, message and
                                    // event name.
                                    final Intent customActivityIntent = InAppMessageCustomActivity.newIntent(
                                            config.getInstanceId(),
                                            currentActivity,
                                            message,
                                            eventName
                                    );
                                    currentActivity.startActivity(customActivityIntent);
                                } else {
                                    fullscreenLog.error("Current activity is null, cannot display in-app message.");
                                    final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(config.getInstanceId());
                                    if (appConnect != null) {
                                        fullscreenLog.debug("Notifying in-app message display failed");
                                        ((InAppMessagingManager) appConnect.getInAppMessaging()).onMessageDisplayFailed(message.getInappMessageId());
                                    }
                                }
                            } else if ("TOP".equals(location) || "BOTTOM".equals(location)) {
                                // The banner path builds its own InAppEventTracker from the
                                // dependencies' core, used by the action listener, the action
                                // handler and the read broadcast, and reads the device type to
                                // choose a layout.
                                final InAppMessageDependencies dependencies = InAppMessagingManager.getDependencies(messaging);
                                final AppConnectCore core = dependencies.core;
                                final InAppEventTracker eventTracker = new InAppEventTracker(core);
                                final String deviceType = dependencies.core.getDeviceManager().getDevice().getDeviceType();
                                final InAppMessageDataDBI messageDataDBI = dependencies.inAppMessageData;
                                final AppConnectConfig config = InAppMessagingManager.getDependencies(messaging).config;
                                final String language = InAppMessagingManager.getDeviceManager(messaging).getLanguage();
                                final Logger bannerLog = InAppMessagingManager.getDependencies(messaging).log;
                                final Activity currentActivity = screenTrackerClient.getCurrentActivity();
                                // Without a foreground activity there is no content view to attach
                                // the banner to, so failure is reported through the registered
                                // instance, as above, and the method returns.
                                if (currentActivity == null) {
                                    bannerLog.error("Current activity is null, cannot display in-app message.");
                                    final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(config.getInstanceId());
                                    if (appConnect != null) {
                                        bannerLog.debug("Notifying in-app message display failed");
                                        ((InAppMessagingManager) appConnect.getInAppMessaging()).onMessageDisplayFailed(message.getInappMessageId());
                                    }
                                    return;
                                }
                                // The registered AppConnect instance supplies the core and SDK
                                // state clients for the content loader; if it is absent the method
                                // returns after a log, with neither skip nor a failure report.
                                final String instanceId = config.getInstanceId();
                                final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(instanceId);
                                if (appConnect == null) {
                                    bannerLog.error("AppConnect instance not found with the given instanceId: " + instanceId);
                                    return;
                                }
                                // A third localized lookup; its location, horizontal location and
                                // display duration configure the banner, and null content is
                                // reported as a failed display.
                                final InAppMessageCustomContent bannerContent = InAppContentResolver.getLocalizedCustomContent(language, message);
                                if (bannerContent == null) {
                                    bannerLog.error("Localized custom content not found. skipping to display in-app");
                                    messaging.onMessageDisplayFailed(message.getInappMessageId());
                                    return;
                                }
                                final String inappMessageId = message.getInappMessageId();
                                final DynamicAttributes dynamicAttributes = message.getDynamicAttributes();
                                // The listener is built from the message id, its dynamic
                                // attributes and the banner's tracker, and handed to the
                                // BannerWindow.
                                final BannerActionListener actionListener = new BannerActionListener(inappMessageId, dynamicAttributes, eventTracker);
                                final String bannerLocation = bannerContent.getLocation();
                                final String horizontalLocation = bannerContent.getHorizontalLocation();
                                // only one banner is shown at a time
                                if (InAppMessageDisplayState.currentBanner.get() != null
                                        && InAppMessageDisplayState.currentBanner.get().isShowing()) {
                                    // The earlier banner is reached through the weak reference in
                                    // InAppMessageDisplayState and is dismissed only while it
                                    // reports isShowing.
                                    InAppMessageDisplayState.currentBanner.get().dismiss();
                                }
                                // bannerWindow ends null when the device type or a tablet's
                                // horizontal location is not recognized; the labeled block lets
                                // those cases break out before a BannerWindow is constructed.
                                BannerWindow bannerWindow;
                                createBanner:
                                {
                                    final int layoutResId;
                                    // Example: ANDROID_PHONE uses the phone layout and ignores
                                    // horizontal location; ANDROID_TABLET uses the tablet layout
                                    // and must have LEFT, CENTER or RIGHT; any other device type
                                    // gets no banner.
                                    if ("ANDROID_PHONE".equals(deviceType)) {
                                        layoutResId = R.layout.appconnect_activity_banner_inapp_message;
                                    } else if ("ANDROID_TABLET".equals(deviceType)) {
                                        layoutResId = R.layout.appconnect_activity_banner_inapp_message_tablet;
                                    } else {
                                        bannerLog.error("Invalid device type for custom in-app message", deviceType);
                                        bannerWindow = null;
                                        break createBanner;
                                    }
                                    // Inflated with no parent and without attaching; the layout
                                    // root must be a BannerDraggingLayout or the cast throws
                                    // ClassCastException.
                                    final BannerDraggingLayout bannerLayout = (BannerDraggingLayout) LayoutInflater.from(currentActivity)
                                            .inflate(layoutResId, null, false);
                                    if ("ANDROID_TABLET".equals(deviceType)) {
                                        if ("LEFT".equals(horizontalLocation)) {
                                            bannerLayout.setGravity(Gravity.LEFT);
                                        } else if ("CENTER".equals(horizontalLocation)) {
                                            bannerLayout.setGravity(Gravity.CENTER);
                                        } else if ("RIGHT".equals(horizontalLocation)) {
                                            bannerLayout.setGravity(Gravity.RIGHT);
                                        } else {
                                            bannerLog.error("Invalid horizontal location for custom in-app message");
                                            bannerWindow = null;
                                            break createBanner;
                                        }
                                    }
                                    // The BannerWindow takes the content's location and the action
                                    // listener along with the inflated layout.
                                    bannerWindow = new BannerWindow(bannerLayout, bannerLocation, actionListener);
                                }
                                // Invalid banner parameters end the attempt with
                                // onMessageDisplayFailed on the messaging field rather than skip.
                                if (bannerWindow == null) {
                                    bannerLog.error("BannerWindow could not be created for the custom in-app message (id="
                                            + message.getInappMessageId() + ") due to invalid parameters.");
                                    messaging.onMessageDisplayFailed(message.getInappMessageId());
                                    return;
                                }
                                // The new banner becomes the shared current banner, held weakly so
                                // this static does not by itself keep the window alive; the value
                                // is read back and checked before use.
                                InAppMessageDisplayState.currentBanner = new WeakReference<>(bannerWindow);
                                final BannerWindow shownBanner = InAppMessageDisplayState.currentBanner.get();
                                if (shownBanner == null) {
                                    messaging.onMessageDisplayFailed(message.getInappMessageId());
                                    return;
                                }
                                // The banner's WebView is wired below: a content loader for the
                                // cached content, an action handler chain built from the activity
                                // binding, message, tracker and button listener, a JavaScript
                                // interface named android, and a WebViewClient that shares the
                                // handler.
                                final WebView webView = shownBanner.webView;
                                final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
                                final BuildInfoProviderImpl buildInfoProvider = new BuildInfoProviderImpl();
                                // A new feature checker is built here from the application context
                                // provider and build info, rather than taken from the
                                // dependencies, and passed to the content loader.
                                final AppConnectSystemFeatureChecker featureChecker = new AppConnectSystemFeatureChecker(contextProvider, buildInfoProvider);
                                final AppConnectCore coreClient = appConnect.getCoreClient();
                                final SdkStateClient sdkStateClient = appConnect.getSdkStateClient();
                                final CurrentTimeProvider timeProvider = InAppMessageDisplayState.timeProvider;
                                final InAppCustomContentLoader contentLoader = new InAppCustomContentLoader(coreClient, sdkStateClient,
                                        webView, true, featureChecker, timeProvider, bannerLog, messageDataDBI);
                                final InAppActivityBinding activityBinding = new InAppActivityBinding(currentActivity, shownBanner);
                                final InAppMessageButtonClickListener buttonClickListener = messaging.getOnInAppMessageButtonClickListener();
                                final InAppActionHandler actionHandlerImpl = new InAppActionHandler(activityBinding, message, eventTracker, buttonClickListener);
                                final AppConnectJsonConverter jsonConverter = AppConnectJsonConverter.getInstance();
                                final NullSafetyChecker nullSafetyChecker = AppConnectNullSafetyChecker.getInstance();
                                final ConnectTaggedLog loaderLog = contentLoader.log;
                                final InAppActionHandlerImpl actionHandler = new InAppActionHandlerImpl(actionHandlerImpl, jsonConverter, nullSafetyChecker, loaderLog);
                                final AppConnectCustomInappJavascriptInterface javascriptInterface = new AppConnectCustomInappJavascriptInterface(actionHandler);
                                // JavaScript is enabled and the interface added before loading,
                                // since a WebView exposes an added interface only to pages loaded
                                // after addJavascriptInterface.
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.addJavascriptInterface(javascriptInterface, "android");
                                // The WebViewClient receives the same action handler, the loader's
                                // banner flag and the loader's logger.
                                webView.setWebViewClient(new CustomInAppWebViewClient(actionHandler, webView, contentLoader.isBanner, contentLoader.log));
                                contentLoader.loadCustomContent(bannerContent);
                                // A non-zero display duration schedules BannerDismissRunnable on
                                // the banner's content view after that many milliseconds, for
                                // example 5000 dismisses it five seconds after this call; zero
                                // schedules no automatic dismissal.
                                if (bannerContent.getDisplayDuration() != 0) {
                                    final int displayDuration = bannerContent.getDisplayDuration();
                                    shownBanner.dismissRunnable = new BannerDismissRunnable(shownBanner);
                                    shownBanner.getContentView().postDelayed(shownBanner.dismissRunnable, displayDuration);
                                }
                                // The banner is shown over the activity's android.R.id.content
                                // view; the entry animation below starts whatever show returns,
                                // and only the result decides success or failure.
                                final boolean shown = shownBanner.show(currentActivity.findViewById(android.R.id.content));
                                final int animationResId;
                                // Switching on a null String throws NullPointerException; TOP
                                // slides down, BOTTOM slides up and any other value means no
                                // animation (-1).
                                switch (bannerContent.getLocation()) {
                                    case "TOP":
                                        animationResId = R.anim.appconnect_enter_slide_down;
                                        break;
                                    case "BOTTOM":
                                        animationResId = R.anim.appconnect_enter_slide_up;
                                        break;
                                    default:
                                        animationResId = -1;
                                        break;
                                }
                                if (animationResId != -1) {
                                    webView.startAnimation(AnimationUtils.loadAnimation(currentActivity, animationResId));
                                }
                                // Conversion rules are wrapped as on the outside-SDK path but are
                                // used only when the banner was shown.
                                final List conversionRules = message.getConversionRules() != null ?
                                        Arrays.asList(message.getConversionRules()) : null;
                                // A shown banner reports success, then records the same
                                // IN_APP_MESSAGE_READ attributes as the outside-SDK path through
                                // the dependencies' core, and broadcasts the custom content before
                                // returning.
                                if (shown) {
                                    messaging.onMessageDisplaySuccess(message.getInappMessageId());
                                    final String displayedMessageId = message.getInappMessageId();
                                    final InAppMessageInboxConfig inboxConfig = message.getInboxConfig();
                                    final DynamicAttributes displayedAttributes = message.getDynamicAttributes();
                                    final Attributes attributes = new Attributes()
                                            .put("inappMessageId", displayedMessageId)
                                            .put("triggerEvent", eventName);
                                    InAppEventTracker.addDynamicAttributes(attributes, displayedAttributes);
                                    core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGE_READ.eventName(), attributes);
                                    InAppEventTracker.subscriptionManager.notifySubscribers(eventTracker.instanceId,
                                            new InAppMessageBroadcastModel(displayedMessageId, bannerContent, eventName,
                                                    inboxConfig, conversionRules));
                                    return;
                                }
                                // show returned false, so only a failure is reported and no read
                                // event is collected.
                                messaging.onMessageDisplayFailed(message.getInappMessageId());
                            } else {
                                messageController.skip();
                                log.error("Unknown location type. Inapp skipped.");
                            }
                            // Every FULLSCREEN, banner and unknown-location outcome returns here,
                            // so the final skip below runs only for missing localized content, an
                            // empty file name or a missing cached file.
                            return;
                        } else {
                            errorLog.error("InAppMessageCustomContent file is not found."
                                    + " Filename: " + fileName
                            );
                        }
                    } else {
                        errorLog.error("InAppMessageCustomContent filename is empty");
                    }
                }
                InAppMessagingManager.getDependencies(messaging).log.error("Localized custom content not found. skipping to display inapp");
                messageController.skip();
            }
        }
    }
}
