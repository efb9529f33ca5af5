package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.core.event.validationrules.EventAttributeKeyRule;
import com.valranix.appconnect.sdk.core.event.validationrules.EventValidator;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rules the event manager checks each event's attributes against.
 */
public final class EventValidatorUtility {

    private EventValidatorUtility() {
    }

    public static List<EventValidator> getEventManagerValidators(final RemoteConfig remoteConfig,
                                                                 final RateLimitingPreferences rateLimitingPreferences,
                                                                 final CurrentTimeProvider timeProvider,
                                                                 final Logger logger) {
        final List<EventValidator> validators = new ArrayList<>(1);
        validators.add(new EventAttributeKeyRule());
        return validators;
    }
}
