package com.valranix.appconnect.sdk.core;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

/**
 * Tool for notifying the process of events to be sent to the server.
 */
public final class ApmDispatchManager {

    /**
     * Requestable types inside {@link ApmDispatchManager}
     */
    public enum Request {
        /**
         * Regular Dispatch
         */
        REQUEST_DISPATCH,
        /**
         * Dispatch with heuristic check
         */
        REQUEST_HEURISTIC_DISPATCH,
        /**
         * Immediate dispatch.
         */
        REQUEST_SOFT_IMMEDIATE_DISPATCH,
    }

    /**
     * Each public method below only publishes one Request value here. What a request actually
     * does, and how the three kinds differ, is decided by the subscribers registered through
     * subscribeToRequests.
     */
    private final SubscriptionManager<Request> requestSubscriptions =
            new SubscriptionManager<>();

    /**
     * Dispatches event to {@link #requestSubscriptions} with {@link Request#REQUEST_DISPATCH}
     */
    public void dispatch() {
        requestSubscriptions
                .notifySubscribers(Request.REQUEST_DISPATCH);
    }

    /**
     * Dispatches event to {@link #requestSubscriptions} with {@link Request#REQUEST_HEURISTIC_DISPATCH}
     */
    public void heuristicCheckForDispatch() {
        requestSubscriptions
                .notifySubscribers(Request.REQUEST_HEURISTIC_DISPATCH);
    }

    /**
     * Dispatches event to {@link #requestSubscriptions} with {@link Request#REQUEST_SOFT_IMMEDIATE_DISPATCH}
     */
    public void softImmediateDispatch() {
        requestSubscriptions
                .notifySubscribers(Request.REQUEST_SOFT_IMMEDIATE_DISPATCH);
    }

    /**
     * Subscribes the given subscriber to {@link #requestSubscriptions}.
     *
     * @param subscriber that will receive the new requests
     */
    public void subscribeToRequests(Subscriber<Request> subscriber) {
        requestSubscriptions.subscribe(subscriber);
    }
}
