package com.valranix.appconnect.sdk.network.converter;

/**
 * Checks that parsed models carry their required fields.
 */
public interface NullSafetyChecker {

    NullSafetyCheckerResult checkObjectFieldRequirements(Object object);
}
