package com.valranix.appconnect.sdk.apm.instrument;

/**
 * Measures one request: told when it starts and when it ends.
 */
public interface ApmEventResolver {

    void onRequestStarted();

    /**
     * @param error the failure, or null when a response came
     */
    void onRequestFinished(ApmEventResolverAdapter request, Throwable error);
}
