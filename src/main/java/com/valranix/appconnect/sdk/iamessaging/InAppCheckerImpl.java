/*
 * Runs a fixed chain of in-app check steps over a batch of candidate messages, and each step
 * receives the previous step's output through a callback rather than a return value. checkInApps
 * wraps every input in a pair with an empty trigger list. It points each step's callback at
 * onCheckStepResult and starts the first step. Each reported result starts the next step by index,
 * and the last step's result goes to the caller's callback. The constructor fills the step list
 * once, in the order pre-check, date, capping, displayed, inbox. Step callbacks live on the shared
 * step objects and are reassigned on every checkInApps call.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.internal.InAppCheckStep;
import com.valranix.appconnect.sdk.internal.InAppDateCheck;
import com.valranix.appconnect.sdk.internal.InAppPreCheck;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;

public class InAppCheckerImpl {
    private final Logger logger;
    /**
     * Order matters: each step filters the list produced by the step before it, so reordering the
     * constructor's add calls changes which step sees which candidates.
     */
    private final ArrayList<InAppCheckStep> checkers = new ArrayList<>();

    private final CurrentTimeProvider timeProvider;

    public final void checkInApps(Event event, Collection<InAppCheckInput> inputPairList, Callback<List<InAppCheckTypes.ControllerTriggerPair>> cb) {
        // The input collection is copied into a list before mapping, and every pair starts with an
        // empty trigger list for the steps to work on.
        List<InAppCheckTypes.ControllerTriggerPair> inputList = CollectionUtil.map(new ArrayList<>(inputPairList), InAppCheckerImpl::toEmptyResultPair);
        // Holds the latest intermediate list for this call; every step callback wired below writes
        // to and reads from this same reference.
        AtomicReference<List<InAppCheckTypes.ControllerTriggerPair>> previousResultRef = new AtomicReference<>(inputList);
        for (int i = 0; i < checkers.size(); i++) {
            // The loop index is copied into an effectively final local so the lambda can capture
            // it.
            final int finalI = i;
            checkers.get(i).callback = previousResult -> onCheckStepResult(previousResultRef, finalI, event, cb, previousResult);
        }
        // Only the first step is started here; every later step is started from onCheckStepResult
        // when its predecessor reports.
        if (!checkers.isEmpty()) {
            checkers.get(0).check(event, previousResultRef.get());
        }
    }

    /**
     * Stores the step's result and then passes it to step i + 1, or to doneCallback once no step
     * is left. With the five constructor steps, a result from i = 4 gives nextIndex = 5, which
     * equals the size, so the caller is completed with that list.
     */
    private void onCheckStepResult(AtomicReference<List<InAppCheckTypes.ControllerTriggerPair>> previousResultRef,
                                   int i,
                                   Event event,
                                   Callback<List<InAppCheckTypes.ControllerTriggerPair>> doneCallback,
                                   List<InAppCheckTypes.ControllerTriggerPair> currentResult) {
        previousResultRef.set(currentResult);
        int nextIndex = i + 1;
        if (nextIndex < checkers.size()) {
            checkers.get(nextIndex).check(event, previousResultRef.get());
        } else {
            doneCallback.onComplete(previousResultRef.get());
        }
    }

    /**
     * Pairs the input with an empty, immutable trigger list so the steps start from no triggers.
     */
    private static InAppCheckTypes.ControllerTriggerPair toEmptyResultPair(InAppCheckInput checkInput) {
        return InAppCheckTypes.ControllerTriggerPair.of(checkInput, Collections.<InAppMessageTrigger>emptyList());
    }

    /**
     * The logger and time provider go to the date step, and the same displayed-record manager is
     * shared by the capping, displayed and inbox steps.
     */
    public InAppCheckerImpl(Logger logger,
                            CurrentTimeProvider currentTimeProvider,
                            DisplayedInAppRecordManager displayedInAppRecordManager,
                            int maximumTriggeredEvents,
                            LinkedList<String> sortedEvents) {
        this.logger = logger;
        this.timeProvider = currentTimeProvider;
        checkers.add(new InAppPreCheck());
        checkers.add(new InAppDateCheck(logger, currentTimeProvider));
        checkers.add(new InAppCappingCheck(displayedInAppRecordManager, sortedEvents, maximumTriggeredEvents));
        checkers.add(new InAppDisplayedCheck(displayedInAppRecordManager));
        checkers.add(new InAppInboxCheck(displayedInAppRecordManager));
    }
}
