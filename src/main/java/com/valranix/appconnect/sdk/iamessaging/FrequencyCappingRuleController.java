/*
 * Decides whether an in-app message may be shown from its schedule and a display count and last
 * display time pair, the same shape that DisplayedInAppRecordManager caches.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.models.InAppMessageSchedule;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import androidx.core.util.Pair;

public class FrequencyCappingRuleController {

    final InAppMessageSchedule schedule;
    private final ConnectTaggedLog logger;
    private final CurrentTimeProvider timeProvider;

    public FrequencyCappingRuleController(final InAppMessageSchedule
                                                  aSchedule,
                                          final ConnectTaggedLog aLog,
                                          final CurrentTimeProvider aCurrentTimeProvider) {
        this.schedule = aSchedule;
        this.logger = aLog;
        this.timeProvider = aCurrentTimeProvider;
    }

    public final boolean canDisplay(final String aDeviceId,
                                    final Pair<Integer, Long> aCountStatus) {
        // A missing schedule lets every message pass, while a missing device id blocks it;
        // aCountStatus itself must be non-null, because its fields are read.
        if (this.schedule == null) {
            logger.verbose("InApp message Schedule is null, assuming in-app message can pass");
            return true;
        }

        if (aDeviceId == null) {
            logger.error("Device ID is null, cannot check frequency capping rules");
            return false;
        }

        // Each limit is checked only when both the cached value and the schedule limit exist; with
        // maxSendCount 3, a count of 3 blocks and a count of 2 passes.
        if (aCountStatus.first != null && schedule.getMaxSendCount() != null) {
            if (aCountStatus.first >= schedule.getMaxSendCount()) {
                logger.debug("InApp message is capped by maxSendCount, cannot pass");
                return false;
            } else {
                logger.debug("InApp message is not capped by maxSendCount");
            }
        }

        if (aCountStatus.second != null && schedule.getMinWaitDuration() != null) {
            // The wait is compared with a millisecond difference; a last display at 10000, now at
            // 40000 and minWaitDuration 60000 give 30000, which blocks.
            if (timeProvider.getTimeInMillis() - aCountStatus.second < schedule.getMinWaitDuration()) {
                logger.debug("InApp message is capped by minWaitDuration, cannot pass");
                return false;
            } else {
                logger.debug("InApp message is not capped by minWaitDuration");
            }
        }

        return true;
    }
}
