/*
 * Downloads a document-reader database for a given ID on a single background thread and reports
 * the outcome through a callback. The worker fetches a JSON description, passes it with the init
 * paths to the core, and uses the core's answer to decide whether a download is needed. If it is,
 * the worker fetches the file, resuming a partial file when the saved URL and hash still match,
 * and verifies the checksum before copying it into the update folder. A manager instance runs at
 * most one task, since start does nothing while the executor field is set, and cancel interrupts
 * that task and clears the field.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.documentreader.api.completions.model.PrepareProgress;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.params.InitParam;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The temp file, the update folder and the resume state in SharedPreferences are all derived from
 * applicationPath, so two managers with the same path share and overwrite them.
 */
public class DbDownloadManager {

    private final String applicationPath;
    private final String storagePath;
    /**
     * When true, the worker only asks the core and reports its answer, and nothing is written
     * under applicationPath.
     */
    private final boolean checkOnly;
    private ExecutorService currentThread;
    /**
     * Keys for the URL and hash of the download in progress, saved so a later run can tell whether
     * the partial temp file belongs to the same database version.
     */
    private final String LAST_URL = "lastUrl";
    private final String LAST_HASH = "lastHash";
    private final String DB_BASE_URL = "https://downloads.sdk-vendor.example/mobile_sdk_db/";
    private final String PREFS_NAME = "downloadUtilSharedPrefs";

    public DbDownloadManager(String applicationPath, String storagePath, boolean checkOnly) {
        this.applicationPath = applicationPath;
        this.storagePath = storagePath;
        this.checkOnly = checkOnly;
    }

    public void start(Context context, String id, DbDownloaderCallback callback) {
        // A second call while a task is set is ignored and its callback is never invoked.
        if (currentThread != null) return;

        currentThread = Executors.newSingleThreadExecutor();
        currentThread.execute(() -> {
            // Get saved data
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            // Save database to file with this name
            String fileName = "db.dat";
            // Bytes are appended to this name first, and only a hash-verified copy reaches the
            // final name in the update folder.
            String fileNameTemp = fileName + "_unfinished";

            // Data to make progress
            int count;
            // Offset already on disk when resuming, used both for the Range header and to shift
            // progress totals.
            long currentByte = 0;

            // Streams, must be closed on completion
            BufferedReader readerFromDescSite = null;
            InputStream inputViaDbUrl = null;
            // File output stream with append mode
            FileOutputStream fileOutput = null;

            // Connections, must be disconnected on completion
            HttpURLConnection connectionDesc = null;
            HttpURLConnection connectionDirect = null;
            // Any exception from network, JSON or file work lands in the single catch below and is
            // reported as error code 5.
            try {

                // Try to open connection with data json
                URLConnection urlToDb = AppConnectInternal.openConnection(new URL(DB_BASE_URL + id + "/db.json"));
                Callback.openConnection(urlToDb);
                connectionDesc = (HttpURLConnection) urlToDb;

                // Check response code to be 200 OK
                if (Callback.getResponseCode(connectionDesc) == HttpURLConnection.HTTP_OK) {
                    // Read all data from response string builder
                    readerFromDescSite = new BufferedReader(new InputStreamReader(Callback.getInputStream(connectionDesc)));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = readerFromDescSite.readLine()) != null) builder.append(line);
                    String infoString = builder.toString();

                    // Ask core whether the database must be downloaded (URL and hash of the last version)
                    String coreResponse = sendCheckDatabaseToCore(infoString);
                    if (checkOnly) {
                        // In check-only mode both branches report success: a null message means
                        // the core said no download is needed, otherwise the raw core response is
                        // handed back as the message.
                        if (coreResponse != null && !coreResponse.isEmpty() && new JSONObject(coreResponse).has("downloadDbJson") && !new JSONObject(coreResponse).optBoolean("downloadDbJson")) {
                            complete((String) null, callback);
                        } else {
                            complete(coreResponse, callback);
                        }
                    } else {
                        // Temporary file to store partially downloaded data
                        File f = new File(applicationPath + "/temp/", fileNameTemp);
                        long existingFileSize = 0;
                        // The size is read before the directory is created, and a missing file
                        // leaves the resume offset at 0.
                        if (f.exists())
                            existingFileSize = f.length();
                        new File(applicationPath + "/temp/").mkdirs();

                        // A failure is reported when core returned no answer
                        if (coreResponse != null && !coreResponse.isEmpty()) {
                            JSONObject coreResponseJson = new JSONObject(coreResponse);
                            // No data download needed if db already updated
                            if (coreResponseJson.has("downloadDbJson") && !coreResponseJson.optBoolean("downloadDbJson")) {
                                complete("Database is ready", callback);
                            } else {
                                // If data download needed:
                                String urlToLastDb = coreResponseJson.optString("url");
                                // optString yields an empty string when a key is absent, so equals
                                // below never throws on a missing hash or URL.
                                String lastHash = coreResponseJson.optString("hash_sha");

                                // Try to open url of the database file
                                URLConnection lastDbUrlConnection = AppConnectInternal.openConnection(new URL(urlToLastDb));
                                Callback.openConnection(lastDbUrlConnection);
                                HttpURLConnection lastDbConnection = (HttpURLConnection) lastDbUrlConnection;
                                connectionDirect = lastDbConnection;
                                // Resume only when both the URL and hash match the saved values,
                                // e.g. 4000 bytes on disk for the same URL and hash produce
                                // "Range: bytes=4000-".
                                if (urlToLastDb.equals(settings.getString(LAST_URL, null)) && lastHash.equals(settings.getString(LAST_HASH, null))) {
                                    DocumentReader.Instance().LOG.d("Continuing unfinished download from " + existingFileSize + " bytes");
                                    // The Range header has to be set before connect, which is why
                                    // it is decided here and the connection is opened afterwards.
                                    lastDbConnection.setRequestProperty("Range", "bytes=" + existingFileSize + "-");
                                    currentByte = existingFileSize;
                                } else {
                                    // A new version overwrites the saved URL and hash and discards
                                    // any partial file from an older one.
                                    settings.edit().putString(LAST_URL, urlToLastDb).putString(LAST_HASH, lastHash).apply();
                                    f.delete();
                                }
                                // Get size of the remaining part of the file
                                lastDbConnection.connect();
                                // A server that ignores Range answers 200 with the whole file, so start over
                                if (currentByte > 0 && Callback.getResponseCode(lastDbConnection) == HttpURLConnection.HTTP_OK) {
                                    currentByte = 0;
                                    f.delete();
                                }
                                // For a 206 reply this is the length of the remaining part, so the
                                // total is shifted by currentByte, e.g. a 6000-byte reply after
                                // 4000 resumed bytes reports a 10000 total.
                                int lenghtOfFile = lastDbConnection.getContentLength();

                                // Create append stream
                                fileOutput = new FileOutputStream(f, true);

                                // Data input stream for url to db
                                inputViaDbUrl = Callback.getInputStream(lastDbConnection);

                                // Reading and writinng file
                                byte[] data = new byte[1024];
                                double total = currentByte;
                                while ((count = inputViaDbUrl.read(data)) > 0) {
                                    // After cancel the worker leaves without calling complete, so
                                    // the partial file and saved URL and hash remain for a later
                                    // resume.
                                    if (Thread.currentThread().isInterrupted()) return;
                                    total += count;
                                    // Progress is published before the chunk is written, and both
                                    // values are cast from wider types to int.
                                    publishProgressInByte((int) total, (int) (lenghtOfFile + currentByte), callback);
                                    fileOutput.write(data, 0, count);
                                }

                                DocumentReader.Instance().LOG.d("Download completed, checking hash");
                                // Check file checksum value after downloading
                                if (!Common.isFileHashEquals(f, lastHash)) {
                                    complete(new DocumentReaderException(9, "Error during downloading database, incorrect checksum value"), callback);
                                } else {
                                    DocumentReader.Instance().LOG.d("Hash check completed, writing to final file");
                                    // Copy downloaded database to the update folder
                                    new File(applicationPath + "/update/").mkdirs();
                                    FileUtil.copyFile(f, new File(applicationPath + "/update/", fileName));

                                    complete((String) null, callback);
                                }
                                // The temp file and resume keys are cleared whether or not the
                                // hash matched, so a corrupt download is never resumed.
                                f.delete();
                                settings.edit().remove(LAST_URL).remove(LAST_HASH).apply();
                            }
                        } else {
                            complete(new DocumentReaderException(5, "Core returned no answer for the database check"), callback);
                        }
                    }
                } else
                    complete(new DocumentReaderException(7, "Couldn't find any database description for this ID"), callback);

            } catch (Exception e) {
                DocumentReader.Instance().LOG.d(e);
                complete(new DocumentReaderException(5, e.getMessage()), callback);
            } finally {
                // Release connections if not closed yet
                if (connectionDesc != null) {
                    connectionDesc.disconnect();
                }
                if (connectionDirect != null) {
                    connectionDirect.disconnect();
                }

                // Release streams and freeing memory
                if (fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException e) {
                        DocumentReader.Instance().LOG.d(e);
                    }
                }
                if (readerFromDescSite != null) {
                    try {
                        readerFromDescSite.close();
                    } catch (IOException e) {
                        DocumentReader.Instance().LOG.d(e);
                    }
                }
                if (inputViaDbUrl != null) {
                    try {
                        inputViaDbUrl.close();
                    } catch (IOException e) {
                        DocumentReader.Instance().LOG.d(e);
                    }
                }
            }
        });
        // shutdown lets the task already queued run to the end but accepts no further tasks, and
        // the executor's thread ends when that task finishes.
        currentThread.shutdown();
    }

    /**
     * Returns null when the description is not valid JSON; otherwise the parsed object gains an
     * initParam entry built from the two paths before going to the core.
     */
    private String sendCheckDatabaseToCore(String desc) {
        // Parse description json and pass it to core together with init params
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(desc);
        } catch (Exception exc) {
            DocumentReader.Instance().LOG.e(exc);
            return null;
        }
        String initParams = new InitParam(storagePath, applicationPath).toJson();
        JsonUtil.safePutKeyValue(jsonObject, "initParam", initParams);
        // The core's reply string is returned as is, and start parses it for the downloadDbJson,
        // url and hash_sha keys.
        return CoreWrapper.getInstance().Process(12109, null, jsonObject.toString());
    }

    /**
     * Failure shortcut: success is false and the message is null.
     */
    public void complete(DocumentReaderException error, DbDownloaderCallback callback) {
        complete(false, null, error, callback);
    }

    /**
     * Success shortcut: the message may be null, which is what start passes after a finished
     * download or a check-only no-op.
     */
    public void complete(String message, DbDownloaderCallback callback) {
        complete(true, message,  null, callback);
    }

    public void complete(boolean complete, String message, DocumentReaderException error, DbDownloaderCallback callback) {
        DocumentReader.Instance().LOG.d("DbDownloadComplete: " + complete + " " + message);
        // The outcome is logged before the null check, so it is recorded even without a callback.
        if (callback == null) return;
        callback.onCompleted(complete, message, error);
    }

    /**
     * Last byte count sent to the callback. It is never reset, so it persists between runs on the
     * same instance.
     */
    int currentProgressByte = 0;
    public void publishProgressInByte(int receivedBytes, int lenghtOfFile, DbDownloaderCallback callback) {
        DocumentReader.Instance().LOG.d("DbDownloadProgress byte: " + receivedBytes + " total: " + lenghtOfFile);
        if (callback == null) return;
        // Skips a report whose count equals the previous one, e.g. a second report at 1024 after
        // one at 1024.
        if (receivedBytes == currentProgressByte) return;
        currentProgressByte = receivedBytes;
        callback.onProgressChanged(new PrepareProgress(receivedBytes, lenghtOfFile));
    }

    public void cancel() {
        if (currentThread == null) return;
        // shutdownNow interrupts the worker, which the read loop checks once per chunk, and
        // clearing the field lets start run again.
        currentThread.shutdownNow();
        currentThread = null;
    }

    public interface DbDownloaderCallback {

        /**
         * success is true for both completion messages and false only with an error, whose codes
         * here are 5, 7 and 9.
         */
        void onCompleted(boolean success, String info, DocumentReaderException error);

        void onProgressChanged(PrepareProgress progress);
    }

    /**
     * Fields left unset are passed through as null paths and checkOnly false.
     */
    public static class Builder {

        private String applicationPath;
        private String storagePath;
        private boolean checkOnly;

        public DbDownloadManager build() {
            return new DbDownloadManager(applicationPath, storagePath, checkOnly);
        }

        public Builder setApplicationPath(String applicationPath) {
            this.applicationPath = applicationPath;
            return this;
        }

        public Builder setCheckOnly(boolean checkOnly) {
            this.checkOnly = checkOnly;
            return this;
        }

        public Builder setStoragePath(String storagePath) {
            this.storagePath = storagePath;
            return this;
        }
    }
}
