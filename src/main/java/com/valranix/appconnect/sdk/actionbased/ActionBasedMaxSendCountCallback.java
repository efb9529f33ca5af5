/*
 * Receives the stored jobs for an action based push and tells an ActionBasedMaxSendResultCallback
 * whether their count has reached the message's maxSendCount. The calculator only supplies the
 * logger.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

public final class ActionBasedMaxSendCountCallback implements Callback<List<ActionBasedJobInfo>> {

    public final ActionBasedTimeWindowCalculator calculator;

    public final ActionBasedMessage message;

    public final ActionBasedMaxSendResultCallback callback;

    public ActionBasedMaxSendCountCallback(
            final ActionBasedTimeWindowCalculator actionBasedTimeWindowCalculator,
            final ActionBasedMaxSendResultCallback actionBasedMaxSendResultCallback,
            final ActionBasedMessage message
    ) {
        this.calculator = actionBasedTimeWindowCalculator;
        this.callback = actionBasedMaxSendResultCallback;
        this.message = message;
    }

    @Override
    public final void onComplete(final List<ActionBasedJobInfo> jobInfoList) {
        final ActionBasedMaxSendResultCallback resultCallback = callback;
        final ActionBasedTimeWindowCalculator actionBasedTimeWindowCalculator = calculator;
        final ActionBasedMessage actionBasedMessage = message;
        // Every entry in the list counts. Choosing which jobs to pass is up to the caller.
        final int size = jobInfoList.size();
        final Integer maxSendCount = actionBasedMessage.getScheduleModel().getMaxSendCount();
        // A null maxSendCount means no limit, so the result is false. With 3 jobs and a limit of 3
        // the result is true. A limit of 0 is reached even by an empty list.
        final boolean maxSendCountReached =
                maxSendCount != null && size >= maxSendCount;
        if (maxSendCountReached) {
            actionBasedTimeWindowCalculator.logger.debug("The action based push (id:" + actionBasedMessage.getPushId() + ") is displayed "
                    + size + " times and reached maxSendCount.");
        }
        resultCallback.onComplete(maxSendCountReached);
    }
}
