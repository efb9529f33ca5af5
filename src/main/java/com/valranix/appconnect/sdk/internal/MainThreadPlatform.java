/*
 * Subclass of qb.p_2 built with true passed to its constructor; its no-argument a() returns a new
 * MainThreadExecutor on each call, so work given to it is posted to the Android main looper, while
 * the other a overload only forwards to super.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * {@link qb.p_2} implementation whose callback executor delivers on the main thread.
 */
public final class MainThreadPlatform extends qb.p_2 {

    public MainThreadPlatform() {
        super(true);
    }

    @Override
    public Executor a() {
        return new MainThreadExecutor();
    }

    @Override
    public Object a(final Method method,
                    final Class<?> service,
                    final Object proxy,
                    final Object... args) throws IllegalAccessException,
            InstantiationException, InvocationTargetException {
        return super.a(method, service, proxy, args);
    }
}
