package com.valranix.appconnect.sdk.actionbased;

import androidx.core.util.Pair;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.network.models.GlobalCapping;
import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.IdContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows an action-based notification whose job has come, once its stored message is read: unless
 * the global capping forbids it, it is shown like a received push, its display is recorded and its
 * job is forgotten.
 */
public final class PushMessageDisplayCallback implements Callback<List<ActionBasedMessage>> {

    /**
     * Displays older than this many days no longer count for the global capping.
     */
    private static final int DISPLAY_RECORD_DAYS = 30;

    private final ActionBasedNotificationDisplayer displayer;
    private final String jobId;
    private final GlobalCapping globalCapping;
    private final String notificationId;
    private final ConnectTaggedLog log;

    public PushMessageDisplayCallback(final ActionBasedNotificationDisplayer displayer, final String jobId,
                                      final GlobalCapping globalCapping, final String notificationId) {
        this.displayer = displayer;
        this.jobId = jobId;
        this.globalCapping = globalCapping;
        this.notificationId = notificationId;
        this.log = ActionBasedNotificationDisplayer.getLog(displayer);
    }

    @Override
    public void onComplete(final List<ActionBasedMessage> messages) {
        ActionBasedNotificationDisplayer.getNotificationDb(displayer).deleteJobInfoByJobId(jobId, deleted -> {
        });
        if (messages == null || messages.isEmpty()) {
            log.debug("Action based push message is no longer stored, not displayed: " + notificationId);
            return;
        }
        final ActionBasedMessage message = messages.get(0);
        if (globalCapping == null || !globalCapping.isEnabled() || message.isGlobalCappingExcluded()
                || globalCapping.getGlobalCappingRules() == null) {
            display(message);
            return;
        }
        final List<Pair<String, Integer>> filters = new ArrayList<>();
        for (final GlobalCappingRules rule : globalCapping.getGlobalCappingRules()) {
            filters.add(Pair.create(rule.getTimeUnit(), rule.getTimePeriod()));
        }
        final IdContainer ids = ids(message);
        ActionBasedNotificationDisplayer.getDisplayedRecordManager(displayer).checkRecordCounts(filters,
                ids.getDeviceId(), ids.getCustomerId(), counts -> {
                    final List<Integer> displayCounts = new ArrayList<>();
                    if (counts != null) {
                        for (final Pair<String, Integer> count : counts) {
                            displayCounts.add(count.second);
                        }
                    }
                    if (new ActionBasedGlobalCappingRuleController(globalCapping,
                            ActionBasedNotificationDisplayer.getLog(displayer), displayer)
                            .canDisplay(message.getPushId(), displayCounts)) {
                        display(message);
                    }
                });
    }

    private IdContainer ids(final ActionBasedMessage message) {
        return new IdContainer(null,
                ActionBasedNotificationDisplayer.getDeviceManager(displayer).getDevice().getDeviceId(),
                ActionBasedNotificationDisplayer.getServiceContainer(displayer).core.getCustomerManager().getCustomerId(),
                message.getPushId());
    }

    private void display(final ActionBasedMessage message) {
        final ActionBasedNotificationContent content = content(message);
        if (content == null) {
            log.error("Action based push message has no content for the device language: " + message.getPushId());
            return;
        }
        final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry()
                .get(ActionBasedNotificationDisplayer.getConfig(displayer).getInstanceId());
        if (appConnect == null) {
            log.error("No AppConnect instance to display the action based push message: " + message.getPushId());
            return;
        }
        final List<PushNotificationButton> buttons = new ArrayList<>();
        if (content.isButtonsEnabled() && content.getButtons() != null) {
            for (final ActionBasedNotificationButtonContent button : content.getButtons()) {
                buttons.add(new PushNotificationButton.Builder().setButtonId(button.getButtonId())
                        .setText(button.getText()).setAction(button.getAction()).setActionURI(button.getActionURI())
                        .build());
            }
        }
        final boolean store = message.getInboxConfig() != null && message.getInboxConfig().isStore();
        final PushNotification notification = new PushNotification.Builder(content.getTitle(), content.getText())
                .setPushId(message.getPushId())
                .setActionType(content.getActionType())
                .setActionTargetUrl(content.getActionTargetUrl())
                .setMediaUrl(content.getImageUrl())
                .setButtons(buttons)
                .setSound(message.getSound())
                .setStore(String.valueOf(store))
                .setExpirationTime(store ? message.getInboxConfig().getExpirationTime() : null)
                .setCustomActionParameters(content.getCustomActionParameters() == null
                        ? Collections.<String, String>emptyMap() : content.getCustomActionParameters())
                .setDynamicStringAttributes(message.getDynamicAttributes() == null
                        ? new HashMap<String, String>() : message.getDynamicAttributes().getDynamicStringAttributes())
                .setDynamicBooleanAttributes(message.getDynamicAttributes() == null
                        ? new HashMap<String, Boolean>() : message.getDynamicAttributes().getDynamicBooleanAttributes())
                .setDynamicIntegerAttributes(message.getDynamicAttributes() == null
                        ? new HashMap<String, Integer>() : message.getDynamicAttributes().getDynamicIntegerAttributes())
                .build();
        log.debug("Displaying action based push message: " + message.getPushId());
        appConnect.getPushClient().onPushMessageReceived(notification);
        ActionBasedNotificationDisplayer.getDisplayedRecordManager(displayer).recordDisplay(DISPLAY_RECORD_DAYS, ids(message));
    }

    /**
     * The content in the device language, else in the message's default language.
     */
    private ActionBasedNotificationContent content(final ActionBasedMessage message) {
        final Map<String, ActionBasedNotificationContent> contents = message.getContentMap();
        if (contents == null) {
            return null;
        }
        final ActionBasedNotificationContent localized =
                contents.get(ActionBasedNotificationDisplayer.getDeviceManager(displayer).getLanguage());
        return localized != null ? localized : contents.get(message.getDefaultLanguage());
    }
}
