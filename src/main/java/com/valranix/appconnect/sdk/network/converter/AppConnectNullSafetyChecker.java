package com.valranix.appconnect.sdk.network.converter;

import com.valranix.appconnect.sdk.internal.NullSafetyCheckerImpl;

/**
 * This class is used for providing a {@link NullSafetyChecker} instance.
 */
public final class AppConnectNullSafetyChecker {

    private static NullSafetyCheckerImpl instance;

    /**
     * Lazily creates a {@link NullSafetyCheckerImpl} instance then every time this method called it will provide the same instance to the caller.
     *
     * @return {@link NullSafetyCheckerImpl} instance.
     */
    public synchronized static NullSafetyChecker getInstance() {
        // The synchronized static method guards this check-then-create, so concurrent first calls
        // all get the same instance.
        if (instance == null) {
            instance = new NullSafetyCheckerImpl();
        }
        return instance;
    }

}
