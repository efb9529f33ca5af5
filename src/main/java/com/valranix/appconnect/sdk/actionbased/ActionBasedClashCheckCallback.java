/*
 * Decides whether a planned display time for an action based push collides with jobs already
 * scheduled, and passes the boolean result to an ActionBasedClashResultCallback. An instance holds
 * the calculator, result callback, message and planned time; whatever loads the job list then
 * calls onComplete with it. The calculator is used here only for its logger. A job clashes when
 * the planned time falls inside that job's minimum wait window, or lies within one minute of the
 * job's display time on either side.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.Iterator;
import java.util.List;

public final class ActionBasedClashCheckCallback implements Callback<List<ActionBasedJobInfo>> {

    public final long plannedTimeMillis;

    public final ActionBasedMessage message;

    public final ActionBasedClashResultCallback callback;

    public final ActionBasedTimeWindowCalculator windowCalculator;

    public ActionBasedClashCheckCallback(
            final ActionBasedTimeWindowCalculator calculator,
            final ActionBasedClashResultCallback actionBasedClashResultCallback,
            final ActionBasedMessage message,
            final long plannedTimeMillis
    ) {
        this.windowCalculator = calculator;
        this.callback = actionBasedClashResultCallback;
        this.message = message;
        this.plannedTimeMillis = plannedTimeMillis;
    }

    @Override
    public final void onComplete(final List<ActionBasedJobInfo> jobInfoList) {
        final ActionBasedClashResultCallback localCallback = callback;
        final ActionBasedTimeWindowCalculator timeWindowCalculator = windowCalculator;
        final ActionBasedMessage message = this.message;
        final long minWaitDurationMs;
        final long plannedTimeMillis = this.plannedTimeMillis;
        boolean clash = false;
        timeWindowCalculator.logger.debug("Checking capping rules for message: " + message.getPushId() + " plannedTime: " + plannedTimeMillis);
        // Read once for all jobs. When it is 0 the window test below can never match, because t <
        // t + 0 is false, so only the one-minute rule can report a clash.
        minWaitDurationMs = message.getScheduleModel().getMinWaitDuration();
        final Iterator<ActionBasedJobInfo> iterator = jobInfoList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                final ActionBasedJobInfo ji = iterator.next();
                // Example: a job shows at 10:00:00 and minWait is 30 minutes. A planned time of
                // 10:10 lies in the window and clashes. A planned time of 9:59:30 comes before the
                // window but is 30 s away, so the one-minute rule catches it. A planned time of
                // 9:58 passes both checks.
                final long existingMessageTime = ji.getScheduledDisplayTimeInMillis();
                // Check if planned time is within existing message window
                if (existingMessageTime <= plannedTimeMillis
                        && plannedTimeMillis < (existingMessageTime + minWaitDurationMs)) {
                    timeWindowCalculator.logger.debug("Push message clashing with existing message. Skipping plannedTime:" + plannedTimeMillis
                            + " minWaitDuration:" + minWaitDurationMs);
                    clash = true;
                    // The first clash ends the scan, so any later jobs are not examined.
                    break;
                }

                // 60 000 ms. The test below uses <=, so two times exactly one minute apart still
                // count as a clash.
                final long minutesAgoMillis = 60 * 1000L;
                // Absolute distance, taken with a conditional rather than Math.abs. It works the
                // same whether the job is before or after the planned time.
                final long timeDiffMillis = plannedTimeMillis > existingMessageTime ? plannedTimeMillis - existingMessageTime : existingMessageTime - plannedTimeMillis;
                if (timeDiffMillis <= minutesAgoMillis) {
                    timeWindowCalculator.logger.debug("Push message clashing with existing message. Notification with the same id is scheduled to be displayed within +/- 1 minute of planned time. Skipping (debounce) plannedTime:" + plannedTimeMillis
                            + " minWaitDuration:" + minWaitDurationMs);
                    clash = true;
                    break;
                }
                timeWindowCalculator.logger.verbose("Push message not clashing with existing message. existingMessageTime:" + existingMessageTime + " minWaitDuration:" + minWaitDurationMs);
            } else {
                timeWindowCalculator.logger.debug("Push message " + message.getPushId() + " not clashing with any existing message");
                // Reached once every job has passed both checks. An empty list comes straight here
                // and reports no clash.
                break;
            }
        }
        // Invoked exactly once per onComplete, with false unless a break above set clash.
        localCallback.onComplete(clash);
    }
}
