package com.valranix.appconnect.sdk.util;

import android.util.Log;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.network.MoshiProvider;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.network.error.AppConnectRetrofitError;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * AppConnectLog ( Logger ) Util class.
 */
public final class ConnectLog implements Logger {

    private final Moshi moshi = MoshiProvider.getMoshi();
    private File fileDirectory;
    private int logLevel;
    private final boolean fileLoggingEnabled;
    private final String tag;
    private final String logFileName;

    /**
     * File logging is on only when the config asks for it and the directory exists and is a
     * directory. Otherwise fileDirectory stays null.
     */
    public ConnectLog(AppConnectLogConfig config) {
        fileDirectory = null;
        logLevel = config.getLogLevel();
        tag = config.getTag();

        logFileName = config.getLogFileNameWithExtension();

        File logDirectory = config.getLogDirectory();

        if (config.isFileLoggingEnabled()) {
            if (logDirectory == null) {
                // This is assigned before error() runs, so the writeLog call made from inside the
                // constructor sees file logging off.
                fileLoggingEnabled = false;

                error("External files directory is null, cannot enable file logging.");

            } else if (!logDirectory.isDirectory()) {
                fileLoggingEnabled = false;

                this.error("Provided external files directory for file logging is invalid. It is not a directory.");

            } else {
                fileLoggingEnabled = true;
                fileDirectory = logDirectory;
            }
        } else {
            fileLoggingEnabled = false;
        }
    }


    /**
     * Writes the message to the log file when file logging is enabled.
     *
     * @param messageType log level of the message
     * @param message the message to write on the log
     * @param exception exception of the trace
     */
    private void writeLog(int messageType,
                          String message,
                          Throwable exception) {
        // Levels are the android.util.Log constants: VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6.
        // With logLevel WARN, DEBUG messages are dropped and ERROR messages are written.
        if (messageType < logLevel) {
            return;
        }

        String messageTypeString;
        switch (messageType) {
            // Type 0 is never written, even when logLevel lets it through.
            case 0:
                return;
            case Log.VERBOSE:
                messageTypeString = "V";
                break;
            case Log.WARN:
                messageTypeString = "W";
                break;
            case Log.ERROR:
                messageTypeString = "E";
                break;
            // Any other level, INFO included, is marked D in the file.
            default:
                messageTypeString = "D";
                break;
        }

        if (fileLoggingEnabled) {
            // If the directory vanished after construction, mkdir recreates it, but mkdir creates
            // only the last path level.
            if (fileDirectory != null && (fileDirectory.exists() || fileDirectory.mkdir())) {
                FileOutputStream currentFileOutputStream = null;

                // I/O failures are swallowed, so logging never throws to the caller. The file is
                // opened in append mode and closed in finally on every call.
                try {
                    File file = new File(fileDirectory.getPath() + "/" + logFileName);

                    if (file.exists() || file.createNewFile()) {
                        currentFileOutputStream = new FileOutputStream(file.getPath(), true);

                        String timeString = DateTimeUtil.convertEpochToDate(System.currentTimeMillis());
                        // Each line looks like "-<time> | E : message". When an exception is
                        // given, its toString follows on its own line.
                        String s = "-" + timeString + " | ";

                        s = s + messageTypeString + " : ";

                        s = s + message;
                        if (exception != null) {
                            s = s + "\n" + exception;
                        }

                        s = s + "\n";

                        // getBytes uses the platform default charset.
                        currentFileOutputStream.write(s.getBytes());
                    } else {
                        return;
                    }
                } catch (FileNotFoundException ignore) {

                } catch (IOException ignore) {

                } finally {
                    if (currentFileOutputStream != null) {
                        try {
                            currentFileOutputStream.close();
                        } catch (Exception ignore) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new {@link ConnectLog} instance whose tag is prefixed with the appconnectTagPrefix
     * of {@link AppConnectLogConfig}.
     *
     * @param tag the tag of the {@link ConnectLog} instance.
     */
    public ConnectLog(String tag) {
        // The default level is ERROR. With this constructor, file logging is always off and
        // fileDirectory stays null.
        logLevel = Log.ERROR;
        this.tag = AppConnectLogConfig.getAppconnectTagPrefix() + tag;
        fileLoggingEnabled = false;
        logFileName = "";
    }

    /**
     * Formats debug arguments to log from objects.
     *
     * @param argument object to format
     * @return Unified format for the log
     */
    private String formatArgument(Object argument) {
        if (argument == null) {
            return "null";
        } else {
            Object[] objs = {
                    argument.getClass().getSimpleName(), null
            };
            try {
                // indent("") gives compact single-line JSON. Any failure, Errors included, falls
                // back to toString().
                objs[1] = moshi
                        .adapter(Object.class)
                        .indent("")
                        .toJson(argument);
            } catch (Throwable t) {
                objs[1] = argument.toString();
            }

            // %1s and %2s are minimum widths of 1 and 2, not argument positions, and the two array
            // items are used in order. The String "abc" gives ' String: "abc"'.
            return String.format(" %1s: %2s", objs);
        }
    }

    /**
     * Logs the message with the formatted argument at {@link android.util.Log#DEBUG} level.
     *
     * @param message message of the trace
     */
    @Override
    public void debug(String message,
                      Object argument) {
        // The formatted argument already starts with a space, so it is appended straight to the
        // message.
        writeLog(Log.DEBUG,
                StringBuilderFactory.create(message).append(formatArgument(argument)).toString(),
                null);
    }

    /**
     * Logs the message with the formatted argument at {@link android.util.Log#ERROR} level.
     *
     * @param message message of the trace
     */
    @Override
    public void error(String message,
                      Object argument) {
        writeLog(Log.ERROR,
                StringBuilderFactory.create(message).append(formatArgument(argument)).toString(),
                null);
    }

    /**
     * Logs the message with the formatted argument at {@link android.util.Log#VERBOSE} level.
     *
     * @param message message of the trace
     */
    @Override
    public void verbose(String message,
                        Object argument) {
        writeLog(Log.VERBOSE,
                StringBuilderFactory.create(message).append(formatArgument(argument)).toString(),
                null);
    }

    /**
     * Logs the message with the formatted argument at {@link android.util.Log#WARN} level.
     *
     * @param message message of the trace
     */
    @Override
    public void warn(String message,
                     Object argument) {
        writeLog(Log.WARN,
                StringBuilderFactory.create(message).append(formatArgument(argument)).toString(),
                null);
    }

    /**
     * Logs the generic message to {@link android.util.Log#DEBUG} level.
     *
     * @param message message of the trace
     */
    @Override
    public void debug(String message) {
        writeLog(Log.DEBUG,
                message,
                null);
    }

    /**
     * Logs the generic message to {@link android.util.Log#ERROR} level.
     *
     * @param message message of the trace
     */
    @Override
    public void error(String message) {
        // The cast picks error(String, Throwable). A bare null would be ambiguous among the error
        // overloads and would not compile.
        error(message,
                (Throwable) null);
    }

    /**
     * Logs the generic message to {@link android.util.Log#VERBOSE} level.
     *
     * @param message message of the trace
     */
    @Override
    public void verbose(String message) {
        writeLog(Log.VERBOSE,
                message,
                null);
    }

    /**
     * Logs the generic message to {@link android.util.Log#WARN} level.
     *
     * @param message message of the trace
     */
    @Override
    public void warn(String message) {
        writeLog(Log.WARN,
                message,
                null);
    }

    /**
     * Logs the generic message to {@link android.util.Log#DEBUG} level.
     *
     * @param message message of the trace
     */
    @Override
    public void log(String message) {
        // HttpLoggingInterceptor calls log, so HTTP traffic is written at DEBUG level.
        debug(message);
    }

    /**
     * Logs the generic message to {@link android.util.Log#ERROR} level.
     *
     * @param message message of the trace
     * @param exception exception of the trace
     */
    @Override
    public void error(String message,
                      Throwable exception) {
        writeLog(Log.ERROR,
                message,
                exception);
    }

    /**
     * Logs the generic message to {@link android.util.Log#WARN} level.
     *
     * @param message message of the trace
     * @param exception exception of the trace
     */
    @Override
    public void warn(String message,
                     Throwable exception) {
        writeLog(Log.WARN,
                message,
                exception);
    }

    /**
     * Logs the error message and {@link AppConnectError} to {@link android.util.Log#ERROR} level.
     *
     * @param message   message of the trace
     * @param error     AppConnect error object
     */
    @Override
    public void error(String message,
                      AppConnectError error) {

        // Example: "Send failed error=ErrorId = 5. Error message=[x]". A null error leaves nothing
        // after "error=".
        writeLog(Log.ERROR,
                message + " " + "error=" + (error == null ? ""
                        : String.format("ErrorId = %d. Error message=[%s]", error.getErrorId(), error.getErrorMessage())),
                null);
    }

    /**
     * Logs the error message and {@link AppConnectRetrofitError} to {@link android.util.Log#ERROR} level.
     *
     * @param message   message of the trace
     * @param error     AppConnect retrofit error object
     */
    @Override
    public void error(String message,
                      AppConnectRetrofitError error) {

        // A null body prints as "null" through String.valueOf, while a missing type or throwable
        // prints as empty brackets.
        writeLog(Log.ERROR,
                message + " " + (error == null ? "" : String.format("%s. Status code=[%d], ErrorType=[%s], ErrorTypeDescription=[%s], Throwable Message=[%s]",
                        String.valueOf(error.getErrorBody()),
                        error.getStatusCode(),
                        error.getErrorType(),
                        error.getErrorType() == null ? "" : error.getErrorType().getDescription(),
                        error.getThrowable() == null ? "" : error.getThrowable().getMessage())),
                null);
    }

    /**
     * Sets the log level of the log
     * Possible values are; {@link Log#VERBOSE}, {@link Log#DEBUG}, {@link Log#WARN} and {@link Log#ERROR}
     *
     * @param logLevel level of the trace
     */
    public void setLogLevel(int logLevel) {
        // Any int is accepted without checks and compared directly against message levels in
        // writeLog.
        this.logLevel = logLevel;
    }
}
