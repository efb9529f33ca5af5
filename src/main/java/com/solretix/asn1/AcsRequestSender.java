/*
 * Sends one POST request to a configured endpoint on a pool thread and passes the reply text or
 * the failure to overridable hook methods. configure sets the URL, body, timeout, JSON format and
 * the Content-Type and Accept headers, and creates a five-thread pool; send needs that pool, so
 * configure must come first. The queued task locks the sender, opens the connection through
 * AppConnectInternal and Callback, and writes either the payload bytes or the body text depending
 * on format. On status 200 it reads the reply into handleResponse; any other status goes to
 * reportError. Caught exceptions go to handleException with a ConnectionErrorType, and every path
 * then disconnects and closes whatever reader and streams exist. Static accessors read and write
 * the sender's fields and advance two static counters shared by all instances.
 */
package com.solretix.asn1;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * Holds one request's settings and the connection and streams of its latest run; the fields are
 * public, so any of them can also be set directly before send.
 */
public class AcsRequestSender {
    // State counters advanced by the accessors and methods of this class
    public static int flowIndex = 0;
    /**
     * Starts at 1 while flowIndex starts at 0; each accessor and hook recomputes one counter from
     * the other modulo 128, so both stay within 0 to 127 and are shared by every instance and
     * thread without locking.
     */
    public static int flowStep = 1;
    /**
     * Parsed with new URL only when a run starts, so a bad value surfaces then, as a
     * MalformedURLException passed to handleException.
     */
    public String endpointUrl;
    /**
     * Written by an OutputStreamWriter that uses the platform default charset, whatever charset
     * header is sent.
     */
    public String body;
    /**
     * Sent byte for byte when format is JOSE; configure never fills it, so it must be set directly
     * for that path.
     */
    public byte[] payload;
    /**
     * Milliseconds, used for both the connect and the read timeout; 0 means no limit under
     * HttpURLConnection rules.
     */
    public int timeout;
    /**
     * Chooses between payload and body; configure always resets it to JSON, so a JOSE choice has
     * to be made after configure.
     */
    public PayloadFormat format;
    /**
     * Only Content-Type, Accept and, when present, charset are copied onto the connection; other
     * keys are ignored by send.
     */
    public HashMap<String, String> headers = new HashMap<>();
    /**
     * Replaced on every run and left in place afterwards, so between runs it holds the last,
     * already disconnected connection.
     */
    public HttpsURLConnection connection;
    /**
     * Set only by text runs and never cleared; the cleanup closes whatever writer the field holds
     * at that time.
     */
    public OutputStreamWriter writer;
    public DataOutputStream outputStream;
    /**
     * Created by configure with five threads; null until configure first runs.
     */
    public ExecutorService executor;

    /**
     * Every connection access in the task goes through this accessor, so each one also advances
     * the counters.
     */
    public static HttpsURLConnection getConnection(AcsRequestSender sender) {
        int next = flowIndex + 31;
        flowStep = next % 128;
        HttpsURLConnection connection = sender.connection;
        if (next % 2 == 0) {
            throw null;
        }
        flowIndex = (flowStep + 19) % 128;
        return connection;
    }

    /**
     * Both counter updates start from the same saved flowIndex: with flowIndex 0, flowStep becomes
     * 81 and then 1.
     */
    public static PayloadFormat getFormat(AcsRequestSender sender) {
        int index = flowIndex;
        flowStep = (index + 81) % 128;
        PayloadFormat format = sender.format;
        flowStep = (index + 1) % 128;
        return format;
    }

    /**
     * Stores the new stream without closing any previous one and returns it so the task can chain
     * calls on it.
     */
    public static DataOutputStream setOutputStream(AcsRequestSender sender, DataOutputStream outputStream) {
        int index = flowIndex;
        flowStep = (index + 99) % 128;
        sender.outputStream = outputStream;
        int next = index + 3;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int trap = 52 / 0;
        }
        return outputStream;
    }

    public static String getBody(AcsRequestSender sender) {
        int next = flowStep + 95;
        flowIndex = next % 128;
        String body = sender.body;
        if (next % 2 != 0) {
            throw null;
        }
        return body;
    }

    /**
     * Example: with flowStep 1, flowIndex becomes 104 and then 70, and the URL string is returned
     * unchanged.
     */
    public static String getEndpointUrl(AcsRequestSender sender) {
        int step = flowStep;
        flowIndex = (step + 103) % 128;
        String endpointUrl = sender.endpointUrl;
        flowIndex = (step + 69) % 128;
        return endpointUrl;
    }

    /**
     * Called twice per run, once for the read limit and once for the connect limit, so flowIndex
     * is recomputed each time from the then current flowStep.
     */
    public static int getTimeout(AcsRequestSender sender) {
        int step = flowStep;
        flowIndex = (step + 123) % 128;
        int timeout = sender.timeout;
        flowIndex = (step + 87) % 128;
        return timeout;
    }

    /**
     * Stays null until a text run sets the writer, so the cleanup's null check skips it when only
     * payload runs have happened.
     */
    public static OutputStreamWriter getWriter(AcsRequestSender sender) {
        int index = flowIndex;
        flowStep = (index + 63) % 128;
        OutputStreamWriter writer = sender.writer;
        int next = index + 25;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return writer;
    }

    /**
     * Replaces the writer field without closing the old writer and returns the new one for
     * chaining.
     */
    public static OutputStreamWriter setWriter(AcsRequestSender sender, OutputStreamWriter writer) {
        int step = flowStep;
        int next = step + 83;
        flowIndex = next % 128;
        sender.writer = writer;
        if (next % 2 != 0) {
            throw null;
        }
        int following = step + 51;
        flowIndex = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
        return writer;
    }

    /**
     * Returns the live map rather than a copy, so the task sees entries a caller put after
     * configure.
     */
    public static HashMap getHeaders(AcsRequestSender sender) {
        int next = flowIndex + 115;
        flowStep = next % 128;
        HashMap<String, String> headers = sender.headers;
        if (next % 2 == 0) {
            throw null;
        }
        int following = flowStep + 63;
        flowIndex = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
        return headers;
    }

    /**
     * Example: with flowIndex 0, flowStep becomes 17 and then 125.
     */
    public static HttpsURLConnection setConnection(AcsRequestSender sender, HttpsURLConnection connection) {
        int index = flowIndex;
        flowStep = (index + 17) % 128;
        sender.connection = connection;
        flowStep = (index + 125) % 128;
        return connection;
    }

    /**
     * Here the second update reads the flowIndex just written: with flowStep 1, flowIndex becomes
     * 106 and flowStep (106 + 125) % 128 = 103.
     */
    public static byte[] getPayload(AcsRequestSender sender) {
        flowIndex = (flowStep + 105) % 128;
        byte[] payload = sender.payload;
        flowStep = (flowIndex + 125) % 128;
        return payload;
    }

    /**
     * Returns the stream left by a payload run, or null if no payload run has happened.
     */
    public static DataOutputStream getOutputStream(AcsRequestSender sender) {
        int next = flowIndex + 97;
        flowStep = next % 128;
        DataOutputStream outputStream = sender.outputStream;
        if (next % 2 == 0) {
            throw null;
        }
        return outputStream;
    }

    /**
     * Receives the fixed message and the HTTP status of a non-200 reply; apart from the counters
     * nothing happens here, and since it is not final a subclass can override it.
     */
    public void reportError(String message, int code) {
        int next = flowStep + 73;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 49 / 0;
        }
    }

    /**
     * Receives the whole reply body with a newline after each line; only the counters change here.
     */
    public void handleResponse(String data) {
        int next = flowIndex + 53;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Prepares a new request and a fresh pool; call it before send, and again to change URL, body
     * or timeout.
     */
    public final void configure(String endpointUrl, String body, int timeout) {
        flowIndex = (flowStep + 77) % 128;
        this.endpointUrl = endpointUrl;
        // Any earlier JOSE setting is undone here.
        this.format = PayloadFormat.JSON;
        this.timeout = timeout;
        this.body = body;
        // put replaces existing values, so repeated calls do not grow the map, while a charset
        // entry a caller added stays.
        this.headers.put("Content-Type",
                "application/json");
        this.headers.put("Accept", "application/json");
        // shutdown lets tasks already queued on the old pool finish but refuses new ones, so
        // pending runs still complete.
        if (this.executor != null) {
            this.executor.shutdown();
        }
        // Up to five runs can be in flight at once, though the lock in run makes runs of the same
        // sender take turns.
        this.executor = Executors.newFixedThreadPool(5);
        int next = flowIndex + 83;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Receives each caught exception with its category, both from the main handlers and from close
     * calls that fail during cleanup, so one run can call it several times.
     */
    public void handleException(Exception exception,
                                ConnectionErrorType exceptionType) {
        int next = flowIndex + 7;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int trap = 46 / 0;
        }
    }

    /**
     * Returns at once; the request runs later on a pool thread, and results arrive only through
     * the hook methods.
     */
    public final void send() {
        advanceCycle();
        final AcsRequestSender sender = this;
        // Throws NullPointerException if configure has not run, since executor is still null.
        executor.execute(new Runnable() {
            // Counters for the task, static so every task of every sender shares them.
            public static int taskIndex;
            public static int taskStep = 1;

            @Override public final void run() {
                // Locks the sender because connection, writer and outputStream are fields on it;
                // two runs without the lock could overwrite each other's connection before
                // cleanup.
                synchronized (sender) {
                    runExclusive();
                }
            }

            // Opens, configures, writes, reads and cleans up in that order; each path ends by
            // disconnecting and closing whichever reader and streams exist.
            private void runExclusive() {
                // Declared outside the try so every handler can close it; it stays null unless the
                // status is 200.
                BufferedReader reader = null;
                try {
                    URL url = new URL(getEndpointUrl(sender));
                    // The opened connection is handed to Callback.openConnection before any
                    // request setting is made.
                    URLConnection urlConnection = AppConnectInternal.openConnection(url);
                    Callback.openConnection(urlConnection);
                    // The cast throws ClassCastException if the connection is not HTTPS; that
                    // falls to the Throwable handler, which cleans up and rethrows.
                    setConnection(sender, (HttpsURLConnection) urlConnection);
                    getConnection(sender).setRequestMethod("POST");
                    getConnection(sender).setRequestProperty(
                            "Content-Type", (String) getHeaders(sender).get("Content-Type"));
                    getConnection(sender).setRequestProperty("Accept",
                            (String) getHeaders(sender).get("Accept"));
                    // Same value for both limits: a timeout of 5000 allows five seconds to connect
                    // and five seconds of waiting between reads.
                    getConnection(sender).setReadTimeout(getTimeout(sender));
                    getConnection(sender).setConnectTimeout(getTimeout(sender));

                    // Sent only when a caller put a charset entry in headers, since configure adds
                    // none.
                    if (getHeaders(sender).containsKey("charset")) {
                        int next = taskStep + 57;
                        taskIndex = next % 128;
                        getConnection(sender).setRequestProperty("charset",
                                (String) getHeaders(sender).get("charset"));
                        if (next % 2 != 0) {
                            int trap = 36 / 0;
                        }
                        taskStep = (taskIndex + 31) % 128;
                    }

                    // JOSE sends the raw payload bytes; any other format sends body as text.
                    if (getFormat(sender) == PayloadFormat.JOSE) {
                        // Opening the output stream starts the request, so every request property
                        // has to be set before this point.
                        setOutputStream(sender, new DataOutputStream(Callback.getOutputStream((URLConnection) getConnection(sender))));
                        getOutputStream(sender).write(getPayload(sender));
                        getOutputStream(sender).flush();
                        taskStep = (taskIndex + 57) % 128;
                    } else {
                        setWriter(sender, new OutputStreamWriter(Callback.getOutputStream((URLConnection) getConnection(sender))));
                        // flush pushes buffered characters to the connection; without it the text
                        // could still sit in the writer when the status is requested.
                        getWriter(sender).write(getBody(sender));
                        getWriter(sender).flush();
                    }
                    // Only 200 counts as success; a 201 or 204 goes to reportError even though
                    // both are 2xx codes.
                    if (Callback.getResponseCode(getConnection(sender)) == HttpURLConnection.HTTP_OK) {
                        // The input stream is read only for 200; for any other status the reply
                        // body is never read.
                        reader = new BufferedReader(new InputStreamReader(Callback.getInputStream((URLConnection) getConnection(sender))));
                        StringBuilder response = new StringBuilder();
                        String line;
                        // readLine drops line endings and the loop adds one newline after each
                        // line, the last included: a reply of a CRLF b becomes a newline b
                        // newline.
                        while ((line = reader.readLine()) != null) {
                            int next = taskStep + 99;
                            taskIndex = next % 128;
                            response.append(line);
                            response.append("\n");
                            if (next % 2 != 0) {
                                int trap = 68 / 0;
                            }
                        }
                        sender.handleResponse(response.toString());
                    } else {
                        // getResponseCode is called again; the connection keeps the status from
                        // the first call, so the same code is passed.
                        sender.reportError("ACS not reachable",
                                Callback.getResponseCode(getConnection(sender)));
                    }
                } catch (ProtocolException exception) {
                    // ProtocolException is a subclass of IOException, so this handler has to stay
                    // above the IOException one, which the compiler enforces.
                    try {
                        sender.handleException(exception, ConnectionErrorType.PROTOCOL_EXCEPTION);
                    } catch (Throwable throwable) {
                        releaseAfterFailure(reader);
                        // Reached only if the hook itself throws: resources are released, then
                        // that throwable leaves run.
                        throw throwable;
                    }
                    // Disconnect first, then close the reader, writer and stream; each close
                    // failure is reported on its own and the remaining steps still run.
                    if (getConnection(sender) != null) {
                        getConnection(sender).disconnect();
                        taskIndex = (taskStep + 29) % 128;
                    }
                    if (reader != null) {
                        taskStep = (taskIndex + 5) % 128;
                        try {
                            reader.close();
                            taskIndex = (taskStep + 47) % 128;
                        } catch (IOException e) {
                            sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    if (getWriter(sender) != null) {
                        int next = taskStep + 87;
                        taskIndex = next % 128;
                        try {
                            getWriter(sender).close();
                            if (next % 2 != 0) {
                                throw null;
                            }
                            taskStep = (taskIndex + 1) % 128;
                        } catch (IOException e) {
                            sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    // When an output stream exists the handler returns after closing it, so
                    // completeRun is reached only if no stream was ever set.
                    if (getOutputStream(sender) != null) {
                        taskStep = (taskIndex + 71) % 128;
                        try {
                            getOutputStream(sender).close();
                        } catch (IOException exception2) {
                            sender.handleException(exception2,
                                    ConnectionErrorType.IO_EXCEPTION);
                            return;
                        }
                        int next = taskIndex + 125;
                        taskStep = next % 128;
                        if (next % 2 == 0) {
                            throw null;
                        }
                        return;
                    }
                    completeRun();
                    return;
                } catch (MalformedURLException exception) {
                    try {
                        // Raised by new URL before a connection is opened, so the disconnect below
                        // finds the field null or still holding an earlier run's connection.
                        sender.handleException(exception, ConnectionErrorType.MALFORMED_URL_EXCEPTION);
                    } catch (Throwable throwable) {
                        releaseAfterFailure(reader);
                        throw throwable;
                    }
                    if (getConnection(sender) != null) {
                        getConnection(sender).disconnect();
                        taskIndex = (taskStep + 85) % 128;
                    }
                    if (reader != null) {
                        taskStep = (taskIndex + 91) % 128;
                        try {
                            reader.close();
                        } catch (IOException e2) {
                            sender.handleException(e2, ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    if (getWriter(sender) != null) {
                        int next = taskIndex + 21;
                        taskStep = next % 128;
                        try {
                            getWriter(sender).close();
                            if (next % 2 == 0) {
                                throw null;
                            }
                            taskIndex = (taskStep + 5) % 128;
                        } catch (IOException exception3) {
                            sender.handleException(exception3,
                                    ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    if (getOutputStream(sender) != null) {
                        taskStep = (taskIndex + 9) % 128;
                        try {
                            getOutputStream(sender).close();
                        } catch (IOException e8) {
                            sender.handleException(e8, ConnectionErrorType.IO_EXCEPTION);
                        }
                        return;
                    }
                    completeRun();
                    return;
                } catch (SocketTimeoutException exception) {
                    try {
                        // Raised when connecting or reading runs past timeout; it precedes the
                        // IOException handler so it gets its own category.
                        sender.handleException(exception,
                                ConnectionErrorType.SOCKET_TIMEOUT_EXCEPTION);
                    } catch (Throwable throwable) {
                        releaseAfterFailure(reader);
                        throw throwable;
                    }
                    if (getConnection(sender) != null) {
                        getConnection(sender).disconnect();
                        taskStep = (taskIndex + 79) % 128;
                    }
                    if (reader != null) {
                        taskIndex = (taskStep + 77) % 128;
                        try {
                            reader.close();
                            taskStep = (taskIndex + 23) % 128;
                        } catch (IOException ex) {
                            sender.handleException(ex, ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    if (getWriter(sender) != null) {
                        int next = taskIndex + 121;
                        taskStep = next % 128;
                        try {
                            getWriter(sender).close();
                            if (next % 2 == 0) {
                                int trap = 68 / 0;
                            }
                        } catch (IOException e5) {
                            sender.handleException(e5,
                                    ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    if (getOutputStream(sender) != null) {
                        int next = taskIndex + 5;
                        taskStep = next % 128;
                        try {
                            getOutputStream(sender).close();
                        } catch (IOException exception4) {
                            sender.handleException(exception4,
                                    ConnectionErrorType.IO_EXCEPTION);
                            return;
                        }
                        if (next % 2 == 0) {
                            throw null;
                        }
                        return;
                    }
                    completeRun();
                    return;
                } catch (IOException exception) {
                    try {
                        // Any other I/O failure, such as a failed write or readLine, lands here
                        // with category IO_EXCEPTION.
                        sender.handleException(exception, ConnectionErrorType.IO_EXCEPTION);
                    } catch (Throwable throwable) {
                        releaseAfterFailure(reader);
                        throw throwable;
                    }
                    if (getConnection(sender) != null) {
                        getConnection(sender).disconnect();
                    }
                    if (reader != null) {
                        taskIndex = (taskStep + 5) % 128;
                        try {
                            reader.close();
                        } catch (IOException e) {
                            sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    if (getWriter(sender) != null) {
                        taskIndex = (taskStep + 57) % 128;
                        try {
                            getWriter(sender).close();
                        } catch (IOException e2) {
                            sender.handleException(e2, ConnectionErrorType.IO_EXCEPTION);
                        }
                    }
                    if (getOutputStream(sender) != null) {
                        taskIndex = (taskStep + 31) % 128;
                        try {
                            getOutputStream(sender).close();
                        } catch (IOException exception3) {
                            sender.handleException(exception3,
                                    ConnectionErrorType.IO_EXCEPTION);
                            return;
                        }
                        taskIndex = (taskStep + 77) % 128;
                        return;
                    }
                    completeRun();
                    return;
                } catch (Throwable throwable) {
                    // Catches runtime failures such as ClassCastException or an exception from a
                    // hook, releases everything, then rethrows it out of run.
                    releaseAfterFailure(reader);
                    throw throwable;
                }

                // Reached only when the try completes normally, since every handler above returns
                // or rethrows; the cleanup order matches the handlers.
                if (getConnection(sender) != null) {
                    int next = taskIndex + 115;
                    taskStep = next % 128;
                    getConnection(sender).disconnect();
                    if (next % 2 == 0) {
                        throw null;
                    }
                }
                if (reader != null) {
                    int next = taskIndex + 65;
                    taskStep = next % 128;
                    try {
                        reader.close();
                        if (next % 2 == 0) {
                            int trap = 54 / 0;
                        }
                    } catch (IOException e) {
                        sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                    }
                }
                if (getWriter(sender) != null) {
                    int next = taskStep + 107;
                    taskIndex = next % 128;
                    try {
                        getWriter(sender).close();
                        if (next % 2 != 0) {
                            throw null;
                        }
                        taskIndex = (taskStep + 25) % 128;
                    } catch (IOException e) {
                        sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                    }
                }
                // Closing the stream returns here as well, so completeRun only ends runs that
                // never set an output stream.
                if (getOutputStream(sender) != null) {
                    int next = taskStep + 7;
                    taskIndex = next % 128;
                    try {
                        getOutputStream(sender).close();
                    } catch (IOException e) {
                        sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                        return;
                    }
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return;
                }
                completeRun();
            }

            // Last step of a run in which no output stream was opened
            private void completeRun() {
                // Touches only the task counters; nothing is closed or reported.
                int next = taskIndex + 95;
                taskStep = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            }

            // Releases the connection and streams before an unexpected failure is rethrown
            private void releaseAfterFailure(BufferedReader reader) {
                // Same order as the normal cleanup but with no early return, so all four steps are
                // attempted before the caller rethrows.
                if (getConnection(sender) != null) {
                    getConnection(sender).disconnect();
                    taskIndex = (taskStep + 21) % 128;
                }
                if (reader != null) {
                    taskStep = (taskIndex + 51) % 128;
                    try {
                        reader.close();
                        taskStep = (taskIndex + 21) % 128;
                    } catch (IOException e) {
                        sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                    }
                }
                if (getWriter(sender) != null) {
                    int next = taskIndex + 33;
                    taskStep = next % 128;
                    try {
                        getWriter(sender).close();
                        if (next % 2 == 0) {
                            throw null;
                        }
                    } catch (IOException e) {
                        sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                    }
                }
                if (getOutputStream(sender) != null) {
                    int next = taskIndex + 113;
                    taskStep = next % 128;
                    try {
                        getOutputStream(sender).close();
                        if (next % 2 == 0) {
                            int trap = 31 / 0;
                        }
                    } catch (IOException e) {
                        sender.handleException(e, ConnectionErrorType.IO_EXCEPTION);
                    }
                }
            }
        });
        // Runs on the calling thread right after queueing, usually before the task starts, so the
        // order of counter changes across the two threads is not fixed.
        int next = flowIndex + 45;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int trap = 40 / 0;
        }
    }

    /**
     * Example: with flowIndex 0, flowStep becomes 99; flowIndex is left as it was.
     */
    public void advanceCycle() {
        flowStep = (flowIndex + 99) % 128;
    }

    /**
     * Reflects only the current pool: after configure replaces it, an earlier shutdown no longer
     * shows; throws NullPointerException before configure.
     */
    public final boolean isExecutorShutdown() {
        int next = flowStep + 47;
        flowIndex = next % 128;
        boolean isShutdown = executor.isShutdown();
        if (next % 2 != 0) {
            int trap = 43 / 0;
        }
        return isShutdown;
    }

    /**
     * shutdownNow drops queued runs, interrupts running ones and returns the dropped tasks, which
     * are discarded here; a later send is rejected until configure creates a new pool.
     */
    public final void shutdownExecutor() {
        flowIndex = (flowStep + 53) % 128;
        executor.shutdownNow();
        int next = flowStep + 3;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }
}
