package com.valranix.appconnect.sdk.util;

import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.network.error.AppConnectRetrofitError;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logger that AppConnect uses.
 */
public interface Logger extends HttpLoggingInterceptor.Logger {

    /**
     * Logs debug message.
     *
     * @param message message
     */
    void debug(String message);

    /**
     * Logs error message.
     *
     * @param message message
     */
    void error(String message);

    /**
     * Logs verbose message.
     *
     * @param message message
     */
    void verbose(String message);

    /**
     * Logs warn message.
     *
     * @param message message
     */
    void warn(String message);

    /**
     * Logs generic message.
     *
     * @param message message
     */
    @Override
    void log(String message);

    /**
     * Logs debug message with given argument.
     * Use this method to print {@link Object} types.
     *
     * @param message message
     * @param argument target argument to print
     */
    void debug(String message,
               Object argument);

    /**
     * Logs error message with given argument which is a {@link Throwable}.
     *
     * @param message message
     * @param argument target argument to print
     */
    void error(String message,
               Throwable argument);

    /**
     * Logs verbose message with given argument.
     * Use this method to print {@link Object} types.
     *
     * @param message message
     * @param argument target argument to print
     */
    void verbose(String message,
                 Object argument);

    /**
     * Logs warn message with given argument.
     * Use this method to print {@link Object} types.
     *
     * @param message message
     * @param argument target argument to print
     */
    void warn(String message,
              Object argument);

    /**
     * Logs {@link AppConnectError} type error with given message.
     * @param error error object of type {@link AppConnectError}
     * @param message message
     */
    void error(String message,
               AppConnectError error);

    /**
     * Logs warn message with given argument throwable.
     * @param exception target throwable to print
     * @param message message
     */
    void warn(String message,
              Throwable exception);

    /**
     * Logs {@link AppConnectRetrofitError} type error with given message.
     * @param error error object of type {@link AppConnectRetrofitError}
     * @param message message
     */
    void error(String message,
               AppConnectRetrofitError error);

    /**
     * Logs error message with given argument which is an {@link Object}.
     *
     * @param message message
     * @param argument target argument to print
     */
    void error(String message,
               Object argument);
}
