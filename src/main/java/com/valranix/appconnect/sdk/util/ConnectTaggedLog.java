/*
 * Wraps another Logger and prefixes every message with a bracketed tag before forwarding it, so
 * output from one place can be told apart. Each overload calls the delegate's overload with the
 * same parameter types, keeping the level and the extra argument unchanged; only log goes through
 * this object's own debug. The prefix is built once in the constructor and shared by all calls.
 */
package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.internal.StringConcat;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.network.error.AppConnectRetrofitError;

/**
 * A Logger wrapper implementation which includes some info regarding where the log is executed.
 */
public final class ConnectTaggedLog implements Logger {

    private final Logger delegate;

    private final String prefix;

    public ConnectTaggedLog(Logger delegate,
                            String tag) {
        // For tag "Sync" this is "[Sync] ", so the message "started" reaches the delegate as
        // "[Sync] started".
        this.prefix = StringConcat.concat(
                "[",
                tag,
                "] "
        );
        // The delegate is not checked, so a null delegate only fails with a NullPointerException
        // on the first logging call.
        this.delegate = delegate;
    }

    @Override
    public void debug(String message) {
        delegate.debug(prefix + message);
    }

    @Override
    public void error(String message) {
        delegate.error(prefix + message);
    }

    @Override
    public void verbose(String message) {
        delegate.verbose(prefix + message);
    }

    @Override
    public void warn(String message) {
        delegate.warn(prefix + message);
    }

    @Override
    public void log(String message) {
        // Going through this object's debug adds the prefix exactly once, and the delegate
        // receives the message as a debug call rather than a log call.
        debug(message);
    }

    @Override
    public void debug(String message,
                      Object argument) {
        delegate.debug(prefix + message,
                argument);
    }

    @Override
    public void error(String message,
                      Throwable exception) {
        // Only the message gets the prefix; the throwable is passed on untouched.
        delegate.error(prefix + message,
                exception);
    }

    @Override
    public void verbose(String message,
                        Object argument) {
        delegate.verbose(prefix + message,
                argument);
    }

    @Override
    public void warn(String message,
                     Object argument) {
        delegate.warn(prefix + message,
                argument);
    }

    @Override
    public void error(String message,
                      AppConnectError error) {
        delegate.error(prefix + message,
                error);
    }

    @Override
    public void warn(String message,
                     Throwable exception) {
        delegate.warn(prefix + message,
                exception);
    }

    @Override
    public void error(String message,
                      AppConnectRetrofitError error) {
        // The error object is forwarded as is, leaving the formatting of its fields to the
        // delegate.
        delegate.error(prefix + message,
                error);
    }

    @Override
    public void error(String message,
                      Object argument) {
        // Java picks this Object overload only when the argument's static type matches none of the
        // more specific Throwable, AppConnectError or AppConnectRetrofitError overloads.
        delegate.error(prefix + message,
                argument);
    }
}
