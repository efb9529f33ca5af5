/*
 * Picks one message from the controller–trigger pairs that reached this step. Each pair's triggers
 * are sorted, and the priority of the first one is compared with the others; the pair with the
 * lowest value wins. Every losing pair gets the record manager bound and all its triggers added
 * back to its controller. The winner's display is recorded, and the callback receives a
 * one-element list, or an empty one when no pair had triggers.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.internal.InAppCheckStep;
import com.valranix.appconnect.sdk.internal.InAppTriggerPriorityComparator;
import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.IdContainer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Selects the message whose trigger has the highest priority (lowest priority value) and records it
 * as displayed. The triggers of the other messages are kept on their controllers.
 *
 * @hide
 */
public final class InAppInboxCheck extends InAppCheckStep {

	public final DisplayedInAppRecordManager recordManager;

	public InAppInboxCheck(final DisplayedInAppRecordManager recordManager) {
		this.recordManager = recordManager;
	}

	@Override
	public void check(final Event event, final List<InAppCheckTypes.ControllerTriggerPair> pairs) {

		final LinkedList<InAppCheckTypes.ControllerTriggerPair> messages = new LinkedList<>();

		// Starts above any real value, so the first pair with triggers always becomes the current
		// best. Example: if pairs A, B, C and D have first-trigger priorities 3, 1, 1 and 5, B is
		// selected. A is flushed when B arrives, C waits as a tie and is flushed after the loop,
		// and D is handed back at once.
		int highestPriority = Integer.MAX_VALUE;

		for (final InAppCheckTypes.ControllerTriggerPair pair : pairs) {

			final List<InAppMessageTrigger> triggers = pair.triggers;

			final InAppMessageTrigger trigger;

			if (CollectionUtil.isEmpty(triggers)) {

				trigger = null;
			} else {

				// Sorts the pair's own list in place, so the caller's list is reordered too.
				Collections.sort(triggers, new InAppTriggerPriorityComparator());
				trigger = triggers.get(0);
			}

			if (trigger != null) {

				// A tie queues behind the earlier pair, and only the first queued pair is shown.
				if (trigger.getPriority() == highestPriority) {

					messages.add(InAppCheckTypes.ControllerTriggerPair.of(pair.controller, pair.triggers));
				} else if (trigger.getPriority() < highestPriority) {

					// new higher priority triggers are found - flush waiting ones
					highestPriority = trigger.getPriority();

					for (final InAppCheckTypes.ControllerTriggerPair message : messages) {

						message.controller.bindRecordManager(recordManager);
						for (final InAppMessageTrigger t : message.triggers) {

							message.controller.addTrigger(t);
						}
					}

					messages.clear();

					messages.add(InAppCheckTypes.ControllerTriggerPair.of(pair.controller, pair.triggers));

				} else { // else, just add the triggers to the controller

					pair.controller.bindRecordManager(recordManager);

					for (final InAppMessageTrigger t : pair.triggers) {

						pair.controller.addTrigger(t);
					}
				}
			}
		}

		// No pair had any trigger; pairs with empty triggers are skipped without binding the
		// record manager.
		if (messages.isEmpty()) {

			this.callback.onComplete(Collections.<InAppCheckTypes.ControllerTriggerPair>emptyList());
		} else {

			final InAppCheckTypes.ControllerTriggerPair selected = messages.get(0);

			if (messages.size() > 1) {

				for (final InAppCheckTypes.ControllerTriggerPair message :
						messages.subList(1, messages.size())) {

					message.controller.bindRecordManager(recordManager);

					for (final InAppMessageTrigger t : message.triggers) {

						message.controller.addTrigger(t);
					}
				}
			}

			final InAppCheckInput controller = selected.controller;

			this.recordManager.recordDisplay(new IdContainer(
					controller.sessionProvider.getCurrentSessionId(),
					controller.deviceManager.getDevice().getDeviceId(),
					controller.customerIdProvider.getCustomerId(),
					controller.message.getInappMessageId()));

			this.callback.onComplete(Collections.singletonList(selected));
		}
	}
}
