/*
 * Groups three reflected Method handles; the first constructor argument is stored as request, the
 * second as run and the third as timestamp.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.Method;

public final class ReflectedMethodSet {
    public final Method request;
    public final Method run;
    public final Method timestamp;

    public ReflectedMethodSet(Method goalRequestIdMethod, Method itemGoalRequestIdMethod, Method timestamp) {
        this.request = goalRequestIdMethod;
        this.run = itemGoalRequestIdMethod;
        this.timestamp = timestamp;
    }
}
