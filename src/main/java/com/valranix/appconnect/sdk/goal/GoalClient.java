package com.valranix.appconnect.sdk.goal;

/**
 * Tracks the goals of pushes and in-app messages: a goal is achieved when the app collects its
 * conversion event before the goal expires.
 */
public interface GoalClient {
}
