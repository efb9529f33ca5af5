package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

/**
 * Backoff delay calculator implementation Basically, it calculates the delay seconds
 * before the next auto job starts.
 */
public class BackoffDelayCalculator {

    private final RemoteConfig remoteConfig;
    private final BoundedIntGenerator randomProvider;

    private final Logger logger;

    public BackoffDelayCalculator(final RemoteConfig remoteConfig, final BoundedIntGenerator randomProvider, final Logger logger) {
        this.remoteConfig = remoteConfig;
        this.randomProvider = randomProvider;
        this.logger = logger;
    }

    /**
     * This class is to simply generate a secure random number between provided producing bounds
     */
    public static class SecureRandomProvider implements BoundedIntGenerator {

        private static final SecureRandom secureRandom = new SecureRandom();

        @Override
        public int next(final int bound) {
            // Returns a value in [0, bound). SecureRandom rejects a bound of zero or less.
            return secureRandom.nextInt(bound);
        }
    }

    /**
     * This function calculates delay value according to the remote_config and given current attempt
     * number and calculated delaySeconds will be used to shift the next jon's start
     */
    public final int calculateBackoffDelay(final int base, final int scaleFactor, final int afterBase, final int afterScaleFactor,
                                      final int maxInterval, final int offsetMinutes, final int offsetIndex, final int currentAttemptNumber) {
        // Attempt n draws from [base^(n-1), base^n), multiplies by the scale factor, and caps the
        // result at maxInterval.
        final int previousAttemptNumber = currentAttemptNumber - 1;

        // Attempts whose previous number is at or below offsetIndex use the before-offset base and
        // scale; later attempts use the after-offset values.
        if (previousAttemptNumber <= offsetIndex) {

            // maxInterval is in milliseconds while the delay is in seconds. For example, 3600000
            // becomes 3600.
            final int maxSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(maxInterval);

            // Example: base 2 and attempt 3 give bounds 4 and 8, a draw from 4 to 7, and with
            // scale 10 a delay of 40 to 70 s.
            final int lowerBound = (int) Math.pow(base, previousAttemptNumber);
            final int upperBound = (int) Math.pow(base, currentAttemptNumber);

            // The range must be at least 1 for the random provider, so the base must make
            // upperBound greater than lowerBound.
            final int range = upperBound - lowerBound;
            final int randomNumber = lowerBound + randomProvider.next(range);
            final int delay = randomNumber * scaleFactor;

            final int delaySeconds = Math.min(maxSeconds, delay);

            // if current attempt is offset arrangement attempt
            if (previousAttemptNumber == offsetIndex) {
                return delaySeconds + (int) TimeUnit.MINUTES.toSeconds(offsetMinutes);
            }

            return delaySeconds;
        }

        final int maxSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(maxInterval);

        final int lowerBound = (int) Math.pow(afterBase, previousAttemptNumber);
        if ((long) lowerBound * afterScaleFactor >= maxSeconds) {
            return maxSeconds;
        }
        final int upperBound = (int) Math.pow(afterBase, currentAttemptNumber);

        final int range = upperBound - lowerBound;
        final int randomNumber = lowerBound + randomProvider.next(range);
        final long delay = (long) randomNumber * afterScaleFactor;

        // After the offset index the same draw and cap apply, but no offset is added.
        return (int) Math.min(maxSeconds, delay);
    }

    /**
     * Calculates the back off delay for given attempt number to dispatch the collected access
     * queue that stored in sdk. This delay also used as the initial delay of backoff work request.
     *
     * @param attemptNumber The current number of attempts for back off job dispatching stored data
     * @return The backoff delay in seconds
     */
    public int calculateBackoffWorkInitialDelayForEvent(final int attemptNumber) {
        final int calculatedDelay = calculateBackoffDelay(remoteConfig.getEventBackoffBaseBeforeOffset(),
                remoteConfig.getEventBackoffScaleFactorBeforeOffset(), remoteConfig.getEventBackoffBaseAfterOffset(),
                remoteConfig.getEventBackoffScaleFactorAfterOffset(), remoteConfig.getEventBackoffMaxInterval(),
                remoteConfig.getBackoffOffsetMinutes(), remoteConfig.getBackoffOffsetIndex(), attemptNumber);
        logger.verbose("Backoff calculator decided to wait " + calculatedDelay + " seconds for attempt no:" + attemptNumber);
        return calculatedDelay;
    }

    /**
     * Same calculation with the APM parameters. The offset minutes and offset index are shared
     * with the event and crash variants.
     */
    public int calculateBackoffWorkInitialDelayForApm(final int attemptNumber) {
        final int calculatedDelay = calculateBackoffDelay(remoteConfig.getApmBackoffBaseBeforeOffset(),
                remoteConfig.getApmBackoffScaleFactorBeforeOffset(), remoteConfig.getApmBackoffBaseAfterOffset(),
                remoteConfig.getApmBackoffScaleFactorAfterOffset(), remoteConfig.getApmBackoffMaxInterval(),
                remoteConfig.getBackoffOffsetMinutes(), remoteConfig.getBackoffOffsetIndex(), attemptNumber);
        logger.verbose("Backoff calculator decided to wait " + calculatedDelay + " seconds for attempt no:" + attemptNumber);
        return calculatedDelay;
    }

    /**
     * Same calculation with the crash parameters and the shared offset settings.
     */
    public int calculateBackoffWorkInitialDelayForCrash(final int attemptNumber) {
        final int calculatedDelay = calculateBackoffDelay(remoteConfig.getCrashBackoffBaseBeforeOffset(),
                remoteConfig.getCrashBackoffScaleFactorBeforeOffset(), remoteConfig.getCrashBackoffBaseAfterOffset(),
                remoteConfig.getCrashBackoffScaleFactorAfterOffset(), remoteConfig.getCrashBackoffMaxInterval(),
                remoteConfig.getBackoffOffsetMinutes(), remoteConfig.getBackoffOffsetIndex(), attemptNumber);
        logger.verbose("Backoff calculator decided to wait " + calculatedDelay + " seconds for attempt no:" + attemptNumber);
        return calculatedDelay;
    }
}
