package com.ralnevio.common.references;

import com.ralnevio.common.utils.RegCommonLog;

import java.lang.reflect.Method;

/**
 * Calls methods of optional libraries by reflection, so the SDK runs without them: a missing
 * target, method or failing call gives null instead of an error.
 */
public class ReferenceManager {
    private ReferenceManager() {
    }

    /** The public method of the target's class with that name and parameter types, or null. */
    public static Method getExecutionCallbackMethod(Object target, String methodName, Class<?>... parameterTypes) {
        if (target == null)
            return null;
        try {
            return target.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            RegCommonLog.E(e);
            return null;
        }
    }

    /** Invokes the method on the target, returning its result, or null when it can't run. */
    public static Object executeCallback(Object target, Method method, Object... args) {
        if (target == null || method == null)
            return null;
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            RegCommonLog.E(e);
            return null;
        }
    }
}
