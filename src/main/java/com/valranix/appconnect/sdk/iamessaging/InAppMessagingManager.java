/*
 * Runs in-app messaging for one SDK instance. It fetches messages when a session starts, keeps one
 * check controller per message id, and on each event runs the checks and schedules the winning
 * message's display after its trigger delay. Published messages also drive cache cleanup and the
 * download of missing HTML content, after which a fetched event is collected. Session expiry drops
 * the display records and controllers, so later events match nothing until controllers are set
 * again. Package helpers reach the private state through the static accessors at the end.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateControllerProvider;
import com.valranix.appconnect.sdk.analytics.session.SessionHistorySubscriber;
import com.valranix.appconnect.sdk.analytics.session.SessionStateSubscriber;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.internal.InAppContentCache;
import com.valranix.appconnect.sdk.internal.InAppContentResolver;
import com.valranix.appconnect.sdk.internal.InAppDownloadTracker;
import com.valranix.appconnect.sdk.internal.InAppEventTracker;
import com.valranix.appconnect.sdk.internal.InAppMessageDependencies;
import com.valranix.appconnect.sdk.internal.InAppMessageRef;
import com.valranix.appconnect.sdk.internal.InAppTriggerRule;
import com.valranix.appconnect.sdk.internal.SessionProvider;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.callbacks.AppConnectStoreFileCallBack;
import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.notifications.InAppMessageFromPushPreferences;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.MainLooperDelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.UrlUtils;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public abstract class InAppMessagingManager implements InAppMessagingClient, SessionStateSubscriber,
		InAppMessagingBroadcastSubscriber, SessionProvider, Callback<Boolean>, OnInAppMessageDisplayCallback,
		SessionHistorySubscriber, InAppCappedEventListener {

	private final InAppMessageDependencies dependencies;

	private final SubscriptionManager<List<InAppMessage>> messageSubscriptions;

	private final InAppEventTracker eventTracker;

	/**
	 * Replaced as a whole by the history subscription, and each checker gets the list current at
	 * call time.
	 */
	private LinkedList<String> sessionHistory = new LinkedList<>();

	final AppConnectDeviceManager deviceManager;

	/**
	 * Keyed by message id, since display callbacks look controllers up by that id. It is filled
	 * through setMessageControllers and emptied again on session expiry.
	 */
	private Map<String, InAppCheckInput> controllers;

	final InAppContentCache contentStore;

	private InAppMessageButtonClickListener buttonClickListener;

	/**
	 * Absolute time in milliseconds of the most recently scheduled display.
	 */
	private long nextDisplayTime = 0;

	private final InAppEventSubscriber eventSubscriber = new InAppEventSubscriber(this);

	private GlobalCapping globalCapping;

	/**
	 * Shared with every checker built here, and cleared on session expiry.
	 */
	private final DisplayedInAppRecordManager recordManager;

	/** Displays scheduled and not yet run; clearing it stops them from running. */
	private final List<InAppMessageDisplayRunnable> pendingDisplays = new CopyOnWriteArrayList<>();

	/** Told the content of each message shown by the host app instead of the SDK. */
	private final SubscriptionManager<Object> contentSubject = new SubscriptionManager<>();

	public InAppMessagingManager(final InAppMessageDependencies dependencies) {

		this.dependencies = dependencies;

		this.messageSubscriptions = new SubscriptionManager<>();
		this.eventTracker = new InAppEventTracker(dependencies.core);

		this.deviceManager = this.dependencies.core.getDeviceManager();
		// The content cache folder lives under the app cache directory, and its name begins with
		// the instance id.
		this.contentStore = new InAppContentCache(new File(ApplicationContextProvider.getInstance()
				.getCacheDirectory(), dependencies.config.getInstanceId()
				+ "connect/262cf6cb98c17a1a2f6eabe45f41e9aded6cd800"), dependencies.log);

		// Starts empty, so events checked before any controllers are set select nothing.
		this.controllers = Collections.emptyMap();

		this.recordManager = new DisplayedInAppRecordManager(dependencies.inAppMessageData,
				dependencies.timeProvider,
				dependencies.log);

		// Session state and history are followed only when messaging is enabled at construction
		// time; the availability and language subscriptions below are registered regardless.
		if (this.dependencies.config.getInAppMessagingConfig().isEnabled()) {

			AppConnectSessionStateControllerProvider.getSessionController(
					dependencies.config,
					dependencies.core.getDelayedTaskExecutor(),
					dependencies.timeProvider,
					this.dependencies.log).subscribeSessionStateChanges(this);

			AppConnectSessionStateControllerProvider.getSessionController(
					dependencies.config,
					dependencies.core.getDelayedTaskExecutor(),
					dependencies.timeProvider,
					this.dependencies.log).subscribeSessionHistoryChanges(this);
		}

		this.dependencies.config.getInAppMessagingConfig().subscribeOnAvailability(new InAppMessageSessionSubscriber(
				this,
				dependencies));

		deviceManager.subscribeLanguageChanges(new InAppMessageRefreshSubscriber(this));
	}

	/**
	 * Builds a new checker for each event, using the current cap reset period and session history.
	 * It runs that checker over all controllers and passes the selected pairs to scheduleDisplay.
	 */
	void checkEvent(final Event event) {

		new InAppCheckerImpl(dependencies.log,
				dependencies.timeProvider,
				recordManager,
				dependencies.config.getRemoteConfig().getCapDataResetInDays(),
				sessionHistory)
				.checkInApps(event, controllers.values(),
						(Callback<List<InAppCheckTypes.ControllerTriggerPair>>) pairs -> scheduleDisplay(event, pairs));
	}

	private void scheduleDisplay(final Event event, final List<InAppCheckTypes.ControllerTriggerPair> pairs) {

		// When nothing is selected, nothing is scheduled.
		if (CollectionUtil.isEmpty(pairs)) {
			return;
		}

		// Only the first pair is used, and any further pairs are ignored.
		final InAppCheckInput controller = pairs.get(0).controller;

		// One display is scheduled for each trigger of that pair, each for the same message after
		// that trigger's own delay.
		for (final InAppMessageTrigger trigger : pairs.get(0).triggers) {

			final InAppMessage message = controller.message;

			dependencies.log.debug("In App Message with id " + message.getInappMessageId()
					+ " is triggered. Scheduled to be delivered in " + trigger.getDelay() + "ms.");

			final long now = dependencies.timeProvider.getTimeInMillis();

			// trigger delays are given in seconds
			final TimeUnit unit = TimeUnit.SECONDS;

			// Example: a delay of 5 at now = 1,000,000 gives 1,005,000. With several triggers, the
			// last trigger's time is the one kept.
			nextDisplayTime = unit.toMillis(trigger.getDelay()) + now;

			final InAppMessageDisplayRunnable display = new InAppMessageDisplayRunnable(this, controller, message, event);
			// Registered before posting, so clearing pendingDisplays in the meantime cancels this
			// display.
			pendingDisplays.add(display);
			new MainLooperDelayedTaskExecutor().run(() -> {
				// remove returns false once the display has been cleared or already taken, so it
				// runs at most once; the copy-on-write list tolerates concurrent add, remove and
				// clear.
				if (pendingDisplays.remove(display)) {
					display.run();
				}
			}, unit.toMillis(trigger.getDelay()));
		}
	}

	/**
	 * Starts cache cleanup, then resolves each message's localized custom content and requests the
	 * HTML files not yet on disk. With trackFetch, the fetched event is collected at once when
	 * there is no content, and otherwise when the tracker's completion callback fires.
	 */
	void prepareCustomContents(final List<InAppMessage> messages, final boolean trackFetch) {

		// Hands the cached records to InAppMessageCacheCleaner, which deletes files the given
		// messages no longer use.
		this.contentStore.getTopRecords(new InAppMessageCacheCleaner(this, messages), -1);

		final List<InAppMessageCustomContent> customContents;

		if (CollectionUtil.isEmpty(messages)) {

			customContents = Collections.emptyList();
		} else {

			customContents = new ArrayList<>(messages.size());

			for (final InAppMessage message : messages) {

				final InAppMessageCustomContent content = InAppContentResolver
						.getLocalizedCustomContent(this.deviceManager.getLanguage(),
								message);

				if (content != null) {
					customContents.add(content);
				}
			}
		}

		// With nothing to download, the fetched event is collected here directly, using the same
		// attributes as onComplete.
		if (customContents.isEmpty()) {

			this.dependencies.log.verbose("Custom inapp content not found");

			if (trackFetch) {

				final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
				final boolean firstOpen = this.dependencies.firstOpenStorage.isFirstOpenEventTriggered();
				final String lastVisibleViewId =
						this.dependencies.core.getScreenTrackerClient().getLastVisibleViewId();
				final String lastVisibleViewLabel =
						this.dependencies.core.getScreenTrackerClient().getLastVisibleViewLabel();
				final String lastNotificationId = new InAppMessageFromPushPreferences(contextProvider,
						this.eventTracker.instanceId).removeLastNotificationId();

				this.eventTracker.core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGES_FETCHED.eventName(),
						(new Attributes().put("viewId", lastVisibleViewId)
								.put("viewLabel", lastVisibleViewLabel)
								.put("firstOpen", Boolean.valueOf(firstOpen))).put("snId", lastNotificationId));
			}
		} else {

			// Expects one completion for each resolved content item.
			final InAppDownloadTracker tracker = new InAppDownloadTracker(this, customContents.size());

			for (final InAppMessageCustomContent content : customContents) {

				if (content != null) {

					final String url = content.getUrl();
					final boolean html = UrlUtils.isHtml(url);
					final String fileName = UrlUtils.getFileNameFromUrl(url);

					final boolean hasRecord;

					// Without a file name from the URL, the content counts as not cached.
					if (fileName != null) {
						hasRecord = new File(this.contentStore.directory, fileName).exists();
					} else {
						hasRecord = false;
					}

					// Only HTML content missing from disk is downloaded. The store callback gets
					// the tracker's item callback only when trackFetch is set, and continue skips
					// the local counting below.
					if (html && !hasRecord) {

						AppConnectServiceProvider.getInstance(dependencies.config, dependencies.log)
								.getInAppMessagingService()
								.getInAppMessageContent(url)
								.enqueue(new AppConnectStoreFileCallBack(this.contentStore,
										trackFetch ? tracker.itemCallback : null,
										new InAppFileValidationRule(), this.dependencies.log));

						this.dependencies.log.verbose("Custom inapp content should be download. Request sentisHtml:"
								+ html + " hasRecord:" + hasRecord + " " + url);
						continue;
					}

					// Content that is already cached, or is not HTML, is counted here at once.
					// Example: with three items and one download pending, this path reaches a
					// count of 2, so the completion call here does not fire.
					if (trackFetch) {

						// content is already available, count it as completed
						final Boolean result = Boolean.TRUE;

						if (result.equals(result)) {
							tracker.completedCount++;
						}

						if (tracker.expectedCount == tracker.completedCount) {
							tracker.completionCallback.onComplete(result);
						}
					}

					this.dependencies.log.verbose("Custom inapp content found but wont download. isHtml:" + html
							+ " hasRecord:" + hasRecord + " " + url);
				}
			}
		}
	}

	@Override
	public String getCurrentSessionId() {

		// Returns null when no client session has started.
		final ClientSession session =
				AppConnectSessionStateControllerProvider.getSessionController(
				dependencies.config,
				dependencies.core.getDelayedTaskExecutor(),
				dependencies.timeProvider,
				dependencies.log).getStartedClientSession();

		if (session != null) {
			return session.getSessionId();
		}

		return null;
	}

	/**
	 * Collects the fetched event with the last visible screen, the first-open flag and the last
	 * notification id; the Boolean result is not read.
	 */
	@Override
	public void onComplete(final Boolean result) {

		final ApplicationContextProvider contextProvider = ApplicationContextProvider.getInstance();
		final boolean firstOpen = this.dependencies.firstOpenStorage.isFirstOpenEventTriggered();
		final String lastVisibleViewId = this.dependencies.core.getScreenTrackerClient().getLastVisibleViewId();
		final String lastVisibleViewLabel = this.dependencies.core.getScreenTrackerClient().getLastVisibleViewLabel();
		final String lastNotificationId = new InAppMessageFromPushPreferences(contextProvider,
				this.eventTracker.instanceId).removeLastNotificationId();

		this.eventTracker.core.collectInternalEvent(AppConnectEventNames.IN_APP_MESSAGES_FETCHED.eventName(),
				(new Attributes().put("viewId", lastVisibleViewId)
						.put("viewLabel", lastVisibleViewLabel)
						.put("firstOpen", Boolean.valueOf(firstOpen))).put("snId", lastNotificationId));
	}

	@Override
	public void onMessageDisplaySuccess(final String messageId) {

		// Looks the controller up in the map current at display time, which may differ from the
		// map used when the display was scheduled.
		final InAppCheckInput controller = this.controllers.get(messageId);

		if (controller != null) {

			// Only messages with per-event triggers record the display in their rules; the others
			// just log.
			if (!controller.hasPerEventTrigger) {

				controller.log.verbose("No per event trigger, no need to store in-app message as displayed. ",
						controller.message.getInappMessageId());
			} else {

				for (final InAppTriggerRule rule : controller.triggerRules) {

					// Each trigger rule gets a reference built from the session, customer and
					// device ids, together with the message id.
					rule.markDisplayed(new InAppMessageRef(controller.sessionProvider.getCurrentSessionId(),
									controller.customerIdProvider.getCustomerId(),
									controller.deviceManager.getDevice().getDeviceId()),
							controller.message.getInappMessageId());
				}
			}

		} else {

			this.dependencies.log.error("InAppMessage displayed but controller not found. ID: "
				+ messageId);
		}
	}

	@Override
	public void onMessageDisplayFailed(final String messageId) {

		final InAppCheckInput controller = this.controllers.get(messageId);

		if (controller != null) {

			// The controller handles the failure itself; an unknown id, as after session expiry,
			// is only logged.
			controller.onDisplayFailed();

		} else {

			this.dependencies.log.error("InAppMessage display failed but controller not found. ID: "
				+ messageId);
		}
	}

	@Override
	public void onInAppCappingRuleFailed(final String inAppMessageId,
										 final int displayCount,
										 final GlobalCappingRules rule) {

		// Capped event attributes: message id, display count, type INAPP, and the rule's max send
		// count, time period and time unit.
		final Attributes attributes = (new Attributes().put("eid", inAppMessageId)
				.put("dc", Integer.valueOf(displayCount))
				.put("t", "INAPP")
				.put("mc", Integer.valueOf(rule.getMaxSendCount()))
				.put("pt", Integer.valueOf(rule.getTimePeriod()))).put("pu", rule.getTimeUnit());

		this.eventTracker.core.collectInternalEvent(AppConnectEventNames.CAPPED.eventName(), attributes);
	}

	@Override
	public void onSessionStart(final ClientSession session) {

		// The enabled flag is read again at each session start, so fetching follows the current
		// configuration.
		if (this.dependencies.config.getInAppMessagingConfig().isEnabled()) {

			AppConnectSessionStateControllerProvider.getSessionController(
					dependencies.config,
					dependencies.core.getDelayedTaskExecutor(),
					dependencies.timeProvider,
					dependencies.log).getStartedClientSession();

			// Requests messages for this device with the platform string MOBILE, and the response
			// goes to InAppMessagesFetchCallback.
			AppConnectServiceProvider.getInstance(dependencies.config,
					dependencies.log)
					.getInAppMessagingService().getInAppMessages(deviceManager.getDevice().getDeviceId(), "MOBILE")
					.enqueue(new InAppMessagesFetchCallback(this, dependencies.log));
		}
	}

	@Override
	public void onSessionExpired(final ClientSession session) {

		dependencies.log.debug("Cleaning up the in-app storage " +
				"and respective local variables for the expired session");

		// Records are cleared before controllers are dropped; displays already scheduled are not
		// cancelled here.
		recordManager.clearRecords();

		this.controllers = Collections.emptyMap();
	}

	@Override
	public void onSessionHistoryListUpdated(final LinkedList<String> history) {

		this.sessionHistory = history;
	}

	/**
	 * @see InAppMessagingClient#setOnInAppMessageButtonClickListener(InAppMessageButtonClickListener)
	 */
	@Override
	public void setOnInAppMessageButtonClickListener(final InAppMessageButtonClickListener listener) {

		this.buttonClickListener = listener;
	}

	/**
	 * @see InAppMessagingClient#getOnInAppMessageButtonClickListener()
	 */
	@Override
	public InAppMessageButtonClickListener getOnInAppMessageButtonClickListener() {

		return this.buttonClickListener;
	}

	@Override
	public void subscribe(final Subscriber subscriber) {

		// The subscription manager is static and shared across instances, so the subscriber is
		// registered for this instance id only.
		InAppEventTracker.subscriptionManager.subscribe(subscriber,
				new ArrayList<>(Collections.singleton(this.eventTracker.instanceId)));
	}

	@Override
	public void unsubscribe(final Subscriber subscriber) {

		InAppEventTracker.subscriptionManager.unsubscribe(subscriber);
	}

	@Override
	public void subscribeToMessages(final Subscriber subscriber) {

		messageSubscriptions.subscribe(subscriber);
	}

	@Override
	public void unsubscribeFromMessages(final Subscriber subscriber) {

		messageSubscriptions.unsubscribe(subscriber);
	}

	public static InAppMessageDependencies getDependencies(final InAppMessagingManager manager) {
		return manager.dependencies;
	}

	public static AppConnectDeviceManager getDeviceManager(final InAppMessagingManager manager) {
		return manager.deviceManager;
	}

	public static InAppEventSubscriber getEventSubscriber(final InAppMessagingManager manager) {
		return manager.eventSubscriber;
	}

	public static InAppEventTracker getEventTracker(final InAppMessagingManager manager) {
		return manager.eventTracker;
	}

	/**
	 * Returns the live map held in the field.
	 */
	public static Map<String, InAppCheckInput> getMessageControllers(final InAppMessagingManager manager) {
		return manager.controllers;
	}

	/**
	 * Replaces the whole map, so controllers missing from the new map are no longer found by
	 * display callbacks.
	 */
	public static void setMessageControllers(final InAppMessagingManager manager,
											 final Map<String, InAppCheckInput> controllers) {
		manager.controllers = controllers;
	}

	/**
	 * Returns the live list, so clearing it cancels scheduled displays that have not yet run.
	 */
	public static List<InAppMessageDisplayRunnable> getPendingDisplays(final InAppMessagingManager manager) {
		return manager.pendingDisplays;
	}

	public static void setGlobalCapping(final InAppMessagingManager manager, final GlobalCapping globalCapping) {
		manager.globalCapping = globalCapping;
	}

	public static SubscriptionManager<Object> getContentSubject(final InAppMessagingManager manager) {
		return manager.contentSubject;
	}

	public static InAppContentCache getContentCache(final InAppMessagingManager manager) {
		return manager.contentStore;
	}

	/**
	 * Prepares the messages' custom content and tells the message subscribers the messages. With
	 * trackFetch the fetched event is collected once the content is ready.
	 */
	@SuppressWarnings("unchecked")
	public static void publishMessages(final InAppMessagingManager manager, final List<InAppMessage> messages,
									   final boolean trackFetch) {
		// Content preparation starts before subscribers are told, so cleanup and downloads are
		// already under way when subscribers receive the list.
		manager.prepareCustomContents(messages, trackFetch);
		manager.messageSubscriptions.notifySubscribers(messages);
	}
}
