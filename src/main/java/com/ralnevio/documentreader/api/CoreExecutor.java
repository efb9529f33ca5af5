/*
 * Connects the public document reader API to the native core behind CoreWrapper.getInstance().
 * Each entry point builds a JSON parameter string, sometimes with raw image bytes, and sends it to
 * the core with an integer command. It then parses the JSON reply and reports back through a
 * callback posted to the main thread. Slow work runs on the background executor inherited from
 * ApplicationExecutors. The private process overloads set the inherited isInProcess flag around
 * each core call, and most public entry points check isInProcess() first so they refuse new work
 * while the core is busy. Recognition replies go through execute(), which stores the parsed
 * results on DocumentReader.Instance(), where processReadRfid later reads them.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.util.Base64;

import com.ralnevio.common.utils.DeviceMetadataUtil;
import com.ralnevio.documentreader.api.completions.IDocumentReaderAddDataToPackage;
import com.ralnevio.documentreader.api.completions.IDocumentReaderBackendProcessing;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderFinalizePackage;
import com.ralnevio.documentreader.api.completions.rfid.ITccParamsCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParamsUtil;
import com.ralnevio.documentreader.api.internal.params.CoreRfidParams;
import com.ralnevio.documentreader.api.internal.params.ICoreParam;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.params.InitParam;
import com.ralnevio.documentreader.api.internal.params.RecognizeParams;
import com.ralnevio.documentreader.api.internal.params.ScannerParams;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.params.ProcessParam;
import com.ralnevio.documentreader.api.params.rfid.TccParams;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.TransactionInfo;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits getBackground(), getMainThread(), isInProcess() and the isInProcess field that the
 * process overloads toggle.
 */
class CoreExecutor extends ApplicationExecutors {

    /**
     * Runs on a new single-thread executor instead of the shared background executor. shutdown()
     * right after execute() lets the queued task finish and then lets the thread end. Any
     * exception, such as a JSONException from a malformed reply, is logged and passed to
     * callback.onError on that worker thread, not on the main thread.
     */
    public void prepareDatabase(InitParam initParam, PrepareDbCallback callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                internalPrepareDatabase(initParam, callback);
            } catch (Exception e) {
                DocumentReader.Instance().LOG.d(e);
                callback.onError(new DocumentReaderException(e));
            }
        });
        executor.shutdown();
    }

    /**
     * Sends the init parameters under "initParam" with command 12109. Success here only means the
     * core returned a non-empty string that parsed as JSON. needLoadDB is that JSON's
     * "downloadDbJson" flag and is false when the key is absent. A null or empty reply reports
     * prepareDb(false, false).
     */
    private void internalPrepareDatabase(InitParam initParam, PrepareDbCallback callback) throws JSONException {
        boolean success = false;
        boolean needLoadDB = false;
        JSONObject inputParams = new JSONObject();
        JsonUtil.safePutKeyValue(inputParams, "initParam", initParam.toJson());

        String results = process(12109, null, inputParams.toString());

        if (results != null && !results.isEmpty())
        {
            JSONObject resultsJson = new JSONObject(results);
            success = true;
            needLoadDB = resultsJson.optBoolean("downloadDbJson");
        }

        // The results are copied into effectively final locals because the lambda below cannot
        // capture the reassigned variables.
        boolean finalSuccess = success;
        boolean finalNeedLoadDB = needLoadDB;
        getMainThread().execute(() -> callback.prepareDb(finalSuccess, finalNeedLoadDB));
    }

    /**
     * Runs synchronously on the caller's thread. When the core is busy it returns without any
     * signal. The request carries the core form of processParam plus the tag, tenant and env
     * values from the DocumentReader singleton.
     */
    public void startNewSession(ProcessParam processParam) {
        if (isInProcess()) {
            DocumentReader.Instance().LOG.d("Already in process");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JsonUtil.safePutKeyValue(jsonObject, "processParam", processParam.getCoreJson());
        JsonUtil.safePutObjectValue(jsonObject, "tag", DocumentReader.Instance().tag);
        JsonUtil.safePutObjectValue(jsonObject, "tenant", DocumentReader.Instance().tenant);
        JsonUtil.safePutObjectValue(jsonObject, "env", DocumentReader.Instance().env);
        String results = process(12105, null, jsonObject.toString());

        if (results != null && !results.isEmpty()) {
            try {
                JSONObject json = new JSONObject(results);
                // optString returns an empty string when the key is missing, so a reply without
                // "sessionLogFolder" still overwrites the field. Only a parse failure leaves the
                // field untouched, and that failure is only logged.
                String sessionLogFolder = json.optString("sessionLogFolder");
                processParam.sessionLogFolder = sessionLogFolder;
            } catch (Exception e) {
                DocumentReader.Instance().LOG.d(e);
            }
        }
    }

    /**
     * Runs synchronously, performs no busy check, and ignores the core's reply.
     */
    public void startNewPage(ProcessParam processParam) {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.safePutKeyValue(jsonObject, "processParam", processParam.getCoreJson());
        process(12106, null, jsonObject.toString());
    }

    /**
     * With a null callback nothing happens at all. When the core is busy, error 26 is reported at
     * once on the caller's thread.
     */
    public void startBackendSession(ProcessParam processParam, IDocumentReaderBackendProcessing startProcessing) {
        if (startProcessing == null) return;
        if (isInProcess()) {
            DocumentReader.Instance().LOG.d("Already in process");
            startProcessing.onStartProcessing(new DocumentReaderException(26, "Core is already in process"));
            return;
        }
        // The callback is held weakly so the queued task does not keep it alive. If it is
        // collected before the main-thread post runs, no one is notified and
        // isBackendSessionStarted stays unchanged.
        WeakReference<IDocumentReaderBackendProcessing> completionWeakReference = new WeakReference<>(startProcessing);
        getBackground().execute(() -> {
            JSONObject jsonObject = new JSONObject();
            JsonUtil.safePutKeyValue(jsonObject, "processParam", processParam.getCoreJson());
            DocReaderVersion version = DocumentReader.Instance().version;
            // The device metadata carries the API version string, or an empty string when no
            // version is known yet.
            JsonUtil.safePutObjectValue(jsonObject, "metadata", DeviceMetadataUtil.getDeviceMetadata(null, null,null,  version != null ? version.api : ""));
            JsonUtil.safePutObjectValue(jsonObject, "tag", DocumentReader.Instance().tag);
            JsonUtil.safePutObjectValue(jsonObject, "tenant", DocumentReader.Instance().tenant);
            JsonUtil.safePutObjectValue(jsonObject, "env", DocumentReader.Instance().env);

            String results = process(12125, null, jsonObject.toString());

            DocumentReader.Instance().LOG.d("ePC_ProcMgr_CreateBackendTransaction response = " + results);

            // A null exception means the session started. The parser also receives processParam.
            DocumentReaderException exception = DocReaderResultsJsonParser.parseStartBackendProcessing(results, processParam);

            getMainThread().execute(() -> {
                IDocumentReaderBackendProcessing completion = completionWeakReference.get();
                if (completion == null) return;
                completion.onStartProcessing(exception);
                // The session flag is set only after the callback runs, and only when there was no
                // error.
                if (exception == null)
                    DocumentReader.Instance().isBackendSessionStarted = true;
            });
            DocumentReader.Instance().LOG.d("startBackendSession completed");
        });
    }

    /**
     * Calls the core on the caller's thread and posts only the callback to the main thread. data
     * must not be null because its length is read. The payload is passed as raw bytes, and its
     * size and name travel in the JSON parameters.
     */
    public void addDataToPackage(byte[] data, JSONObject metaData, String dataName, IDocumentReaderAddDataToPackage addDataToPackage) {
        JSONObject params = new JSONObject();

        JsonUtil.safePutObjectValue(params, "sizeBytes", data.length);
        JsonUtil.safePutObjectValue(params, "dataName", dataName);
        if (metaData != null) {
            JsonUtil.safePutObjectValue(params, "metadata", metaData);
        }

        String results = process(12121, data, params.toString());

        DocumentReader.Instance().LOG.d("ePC_ProcMgr_AddDataToPackage response = " + results);

        Map<String, Object> coreResults = DocReaderResultsJsonParser.parseCoreResponse(results);

        // Unboxing requires the parsed map to hold a non-null Integer under "action".
        int action = (int) coreResults.get("action");
        DocumentReaderException error = null;
        // The parsed error is rewrapped with code 27, keeping only its message. If the key is
        // present with a null value, an error with a null message is still reported.
        if (coreResults.containsKey("error"))
            error = new DocumentReaderException(27, coreResults.get("error") != null ? ((DocumentReaderException) coreResults.get("error")).getMessage() : null);

        DocumentReaderException finalError = error;
        getMainThread().execute(() -> {
            if (addDataToPackage != null)
                addDataToPackage.onAddedDataToPackage(action, finalError);
        });
    }

    /**
     * Builds recognition parameters from the current global processParams and sends them with
     * command 12122 on the background executor. The same raw reply feeds both
     * TransactionInfo.fromJson and the action/error parse. Errors are rewrapped with code 28, and
     * a null callback is tolerated.
     */
    public void finalizePackage(IDocumentReaderFinalizePackage finalizePackage) {
        getBackground().execute(() -> {
            RecognizeParams params = new RecognizeParams(DocumentReader.Instance().processParams());
            String results = process(12122, null, CoreProcessParamsUtil.getCoreProcessParams(params, DocumentReader.Instance().functionality(), null));

            DocumentReader.Instance().LOG.d("ePC_ProcMgr_FinalizePackage response = " + results);
            TransactionInfo info = TransactionInfo.fromJson(results);

            Map<String, Object> coreResults = DocReaderResultsJsonParser.parseCoreResponse(results);

            int action = (int) coreResults.get("action");
            DocumentReaderException error = null;
            if (coreResults.containsKey("error"))
                error = new DocumentReaderException(28, coreResults.get("error") != null ? ((DocumentReaderException) coreResults.get("error")).getMessage() : null);

            DocumentReaderException finalError = error;
            getMainThread().execute(() -> {
                if (finalizePackage != null)
                    finalizePackage.onFinalizePackage(action, info, finalError);
            });
        });
    }

    /**
     * Returns false only when the core is busy. A true result means the work was queued, not that
     * recognition succeeded.
     */
    public boolean recognizeBitmap(int command, final Bitmap bitmap, final RecognizeParams processParams, final IDocumentReaderCompletion completion) {
        DocumentReader.Instance().LOG.d("recognizeBitmap | Called recognize bitmap method");
        if (isInProcess()) {
            DocumentReader.Instance().LOG.d("recognizeBitmap | Already in process");
            return false;
        }
        DocumentReader.Instance().LOG.d("recognizeBitmap | Recognize bitmap: command=" + command);
        getBackground().execute(() -> {
            byte[] imgBytes = null;
            try {
                // Bitmap conversion runs off the caller's thread. Both failure paths clear the
                // static portrait data and report action 4. Out-of-memory is wrapped as code 1000
                // with the original error attached as its cause.
                imgBytes = Common.convertBitmapToByteBuffer(bitmap);
            } catch (OutOfMemoryError e) {
                DocumentReader.Instance().LOG.d(e.getMessage());
                DocumentReaderException exception = new DocumentReaderException(1000);
                exception.initCause(e);
                clearTempData();
                getMainThread().execute(() -> completion.onCompleted(4, null, exception));
                return;
            } catch (Exception e) {
                DocumentReader.Instance().LOG.d(e);
                clearTempData();
                getMainThread().execute(() -> completion.onCompleted(4, null, new DocumentReaderException(e)));
                return;
            }

            byte[] finalImgBytes = imgBytes;
            // execute() posts its own background task, so conversion and the core call run as two
            // successive background tasks.
            execute(completion, () -> process(finalImgBytes, processParams, command));
        });

        return true;
    }

    /**
     * When the core is busy this returns silently and the completion is never called. The same
     * holds for recognizeFrame, recognizeBinaryData and recognizeImageInputData.
     */
    public void recognizeCoreImageData(int command, final CoreImageData[] imagesArray, final ICoreParam recognizeParams, final IDocumentReaderCompletion completion) {
        if (isInProcess()) {
            DocumentReader.Instance().LOG.d("Already in process");
            return;
        }
        DocumentReader.Instance().LOG.d("Recognize core image data: command" + command +
                " core image size:" + imagesArray.length);
        execute(completion, () -> process(imagesArray, recognizeParams, command));
    }

    public void recognizeFrame(byte[] imgBytes, final ImageInputParam imageInputParam, final IDocumentReaderCompletion completion) {
        if (isInProcess()) {
            DocumentReader.Instance().LOG.d("Already in process");
            return;
        }
        // Combines the frame's input parameters with the current global processParams. Command
        // 12101 is fixed for frames.
        final ScannerParams scannerParams = new ScannerParams(imageInputParam, DocumentReader.Instance().processParams());
        DocumentReader.Instance().LOG.d("Recognize frame");
        execute(completion, () -> process(imgBytes, scannerParams, 12101));
    }

    public void recognizeBinaryData(byte[] imgBytes, final ICoreParam processParams, final IDocumentReaderCompletion completion) {
        if (isInProcess()) {
            DocumentReader.Instance().LOG.d("Already in process");
            return;
        }
        DocumentReader.Instance().LOG.d("Recognize binary data");
        // The bytes are Base64-encoded without line breaks and embedded in the JSON parameter
        // string through getCoreProcessParams. No raw buffer reaches the core.
        execute(completion, () -> processBinary(Base64.encodeToString(imgBytes, Base64.NO_WRAP), processParams));
    }

    /**
     * Filters the input before it reaches the core. Null entries are skipped. A bitmap takes
     * precedence over raw bytes. Entries with neither, or with a non-positive width or height, are
     * dropped. One conversion failure aborts the whole batch with action 4. An empty list is still
     * sent to the core.
     */
    public void recognizeImageInputData(final ImageInputData[] imageInputData, final RecognizeParams processParams, final IDocumentReaderCompletion completion) {
        if (isInProcess()) {
            DocumentReader.Instance().LOG.d("Already in process");
            return;
        }
        DocumentReader.Instance().LOG.d("Recognize ImageInputData: " + imageInputData.length);
        getBackground().execute(() -> {
            List<CoreImageData> coreImageData = new ArrayList<>();
            for (ImageInputData imageData : imageInputData) {
                if (imageData == null)
                    continue;
                CoreImageData coreData = new CoreImageData();
                if (imageData.getBitmap() != null) {
                    try {
                        coreData.imgBytes = Common.convertBitmapToByteBuffer(imageData.getBitmap());
                    } catch (OutOfMemoryError e) {
                        DocumentReader.Instance().LOG.d(e.getMessage());
                        clearTempData();
                        getMainThread().execute(() -> {
                            completion.onCompleted(4, null, new DocumentReaderException(e));
                        });
                        return;
                    } catch (Exception e) {
                        DocumentReader.Instance().LOG.d(e);
                        clearTempData();
                        getMainThread().execute(() -> {
                            completion.onCompleted(4, null, new DocumentReaderException(e));
                        });
                        return;
                    }
                    // For bitmap entries the size comes from the bitmap itself, not from the
                    // ImageInputData width and height.
                    coreData.width = imageData.getBitmap().getWidth();
                    coreData.height = imageData.getBitmap().getHeight();
                } else if (imageData.getImgBytes() != null) {
                    coreData.imgBytes = imageData.getImgBytes();
                    coreData.width = imageData.getWidth();
                    coreData.height = imageData.getHeight();
                }
                coreData.type = imageData.getType();
                coreData.light = imageData.getLight();
                coreData.pageIndex = imageData.getPageIndex();
                // Entries are dropped only after type, light and pageIndex have been copied, so
                // the copies are simply discarded.
                if (coreData.imgBytes == null) continue;
                if (coreData.width > 0 && coreData.height > 0)
                    coreImageData.add(coreData);
            }
            execute(completion, () -> process(coreImageData.toArray(new CoreImageData[coreImageData.size()]), processParams, 12104));
        });
    }

    /**
     * Wraps each bitmap with type 6 and its array index as the page index. Three bitmaps get page
     * indexes 0, 1 and 2, then follow the ImageInputData path.
     */
    public void recognizeImages(final Bitmap[] documentImages, final RecognizeParams processParams, final IDocumentReaderCompletion completion) {
        final ImageInputData[] arr = new ImageInputData[documentImages.length];
        for (int i = 0; i < documentImages.length; i++) {
            Bitmap image = documentImages[i];
            arr[i] = new ImageInputData(image, 6, i);
        }
        recognizeImageInputData(arr, processParams, completion);
    }

    /**
     * Performs no busy check. The tag is connected on the background thread before the core starts
     * reading.
     */
    public void readRfid(final IUniversalNfcTag connectionHandler, final IDocumentReaderCompletion completion) {
        DocumentReader.Instance().LOG.d("Processing read rfid started");
        getBackground().execute(() -> {
            connectionHandler.connect();

            // Raises the transceive timeout to at least 15000 and never lowers it. A current value
            // of 5000 becomes 15000, while 20000 is kept.
            int minTimeout = 15000;
            if (connectionHandler.getTransceiveTimeout() < minTimeout)
                connectionHandler.setTransceiveTimeout(minTimeout);

            // Wraps the completion, which execute() calls on the main thread. If an RFID
            // cancellation was recorded in SharedObject, its code replaces results.rfidResult. The
            // shared field is then reset to null so it affects only this one completion.
            execute((action, results, error) -> {
                if(SharedObject.rfidSessionCancelled != null){
                    int rfidResult = SharedObject.rfidSessionCancelled.code;
                    if(results != null) {
                        DocumentReader.Instance().LOG.d("Replaced rfidResult code from " + results.rfidResult + " to " + rfidResult);
                        results.rfidResult = rfidResult;
                    }
                    SharedObject.rfidSessionCancelled = null;
                }
                completion.onCompleted(action, results, error);
            }, this::processReadRfid);
        });
    }

    /**
     * The TCC parameters are serialized on the caller's thread. The core call with command 12522
     * runs later in the background.
     */
    public void setTccParams(TccParams tccParams, ITccParamsCompletion completion){
        JSONObject paramsJson = new JSONObject();
        JsonUtil.safePutKeyValue(paramsJson, "tccParams", tccParams.toJson());
        executeTccParams(completion, () -> process(12522, null, paramsJson.toString()));
    }

    /**
     * Shared pipeline for all recognition calls. On a background thread it runs the deferred core
     * call, parses the reply, publishes the results, clears temporary data, and then notifies the
     * completion on the main thread.
     */
    private void execute(IDocumentReaderCompletion completion, ProcessCallback cb) {
        DocumentReader.Instance().LOG.d("Processing started");
        getBackground().execute(() -> {
            long startTime = System.currentTimeMillis();
            String resultsJson = cb.executeCoreProcess();
            DocumentReader.Instance().LOG.d("Processing finished in: " + (System.currentTimeMillis() - startTime) + " ms");

            DocumentReader.Instance().LOG.d("Start parsing results started");
            startTime = System.currentTimeMillis();
            Map<String, Object> result = DocReaderResultsJsonParser.parseCoreResults(resultsJson);
            DocumentReader.Instance().LOG.d("Finish parsing results in: " + (System.currentTimeMillis() - startTime) + " ms");

            // Unboxing requires the parser to always supply an Integer under "action".
            final int action = (int) result.get("action");
            DocumentReaderException error = null;
            if (result.containsKey("error"))
                error = (DocumentReaderException) result.get("error");
            DocumentReaderResults results = null;
            if (result.containsKey("docReaderResults"))
                results = (DocumentReaderResults) result.get("docReaderResults");

            // The shared results are overwritten even with null when the reply holds no
            // "docReaderResults". A failed recognition therefore clears the earlier results that
            // processReadRfid would otherwise send.
            DocumentReader.Instance().documentReaderResults = results;
            clearTempData();

            DocumentReaderResults finalResults = results;
            DocumentReaderException finalError = error;
            getMainThread().execute(() -> {
                DocumentReader.Instance().LOG.d("Notify document reader completion with action: " + action);
                completion.onCompleted(action, finalResults, finalError);
            });

            DocumentReader.Instance().LOG.d("Processing completed");
        });
    }

    /**
     * Same pattern as execute(), but success is reported as action == 0. It leaves the shared
     * results and the temporary portrait data untouched.
     */
    private void executeTccParams(ITccParamsCompletion completion, ProcessCallback cb) {
        DocumentReader.Instance().LOG.d("Processing TCC params started");
        getBackground().execute(() -> {
            long startTime = System.currentTimeMillis();
            String resultsJson = cb.executeCoreProcess();
            DocumentReader.Instance().LOG.d("TCC Result: " + resultsJson);
            DocumentReader.Instance().LOG.d("TCC Processing finished in: " + (System.currentTimeMillis() - startTime) + " ms");
            Map<String, Object> result = DocReaderResultsJsonParser.parseTccParamsResults(resultsJson);

            final int action = (int) result.get("action");
            DocumentReaderException error = null;
            if (result.containsKey("error"))
                error = (DocumentReaderException) result.get("error");

            DocumentReaderException finalError = error;
            getMainThread().execute(() -> {
                DocumentReader.Instance().LOG.d("Notify document reader completion with action: " + action);
                completion.onSetTccParamsCompleted(action == 0, finalError);
            });

            DocumentReader.Instance().LOG.d("TCC Processing completed");
        });
    }

    /**
     * Sets the busy flag before building parameters. Exceptions from the core are logged and
     * produce a null result. The flag is reset afterwards either way.
     */
    private String process(CoreImageData[] data, ICoreParam processParams, int command) {
        DocumentReader.Instance().LOG.d("Process core image data: Passing to CORE, command: " + processParams);
        isInProcess = true;
        long startTime = System.currentTimeMillis();
        Functionality functionality = DocumentReader.Instance().functionality();
        String input = CoreProcessParamsUtil.getCoreProcessParams(processParams, functionality, null);
        String result = null;
        DocumentReader.Instance().LOG.d("Core image data | InputParams: " + input);

        // Pad image data to a multiple of 4 bytes
        for (CoreImageData tmp : data) {
            // Grows each buffer to the next multiple of 4 with trailing zero bytes. A 10-byte
            // buffer has remainder 2, so it becomes 10 + (4 - 2) = 12 bytes. A 12-byte buffer is
            // left alone. The padded array replaces the field in the caller's CoreImageData
            // object.
            if (tmp.imgBytes != null && tmp.imgBytes.length % 4 != 0) {
                DocumentReader.Instance().LOG.d("ImageData length is not a multiple of 4");
                ByteBuffer newData = ByteBuffer.wrap(new byte[tmp.imgBytes.length + (4 - (tmp.imgBytes.length % 4))]);
                newData.put(tmp.imgBytes);

                tmp.imgBytes = newData.array();
            }
        }

        try {
            result = CoreWrapper.getInstance().Process(command, data, input);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        DocumentReader.Instance().LOG.d(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));
        isInProcess = false;
        return result;
    }

    /**
     * Only builds the JSON parameters. The core call and the busy flag are handled by process(int,
     * byte[], String), so the timing logged here includes building the parameters.
     */
    private String process(byte[] imgBytes, ICoreParam processParams, int command) {
        DocumentReader.Instance().LOG.d("Process frame: Passing to CORE, command: " + command);
        long startTime = System.currentTimeMillis();
        Functionality functionality = DocumentReader.Instance().functionality();
        String input = CoreProcessParamsUtil.getCoreProcessParams(processParams, functionality, null);
        DocumentReader.Instance().LOG.d("Frame | InputParams: " + input);

        String result = process(command, imgBytes, input);

        DocumentReader.Instance().LOG.d(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));

        return result;
    }

    /**
     * Convenience form for calls that carry no image bytes.
     */
    private String process(int command, String jsonParams) {
        return process(command, null, jsonParams);
    }

    /**
     * Central core call used by most commands. It sets the busy flag for the duration of the call
     * and returns null when the core throws.
     */
    private String process(int command, byte[] imgBytes, String jsonParams) {
        DocumentReader.Instance().LOG.d("Process data: Passing to CORE, command: " + command);
        isInProcess = true;
        String result = null;
        long startTime = System.currentTimeMillis();
        DocumentReader.Instance().LOG.d("Process data | InputParams: " + jsonParams);

        try {
            result = CoreWrapper.getInstance().Process(command, imgBytes, jsonParams);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        DocumentReader.Instance().LOG.d(String.format("Process data: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));
        isInProcess = false;

        return result;
    }

    /**
     * Sends the Base64 image inside the JSON parameters with command 12104, the same command used
     * for image data arrays.
     */
    private String processBinary(String imgBase64String, ICoreParam processParams) {
        DocumentReader.Instance().LOG.d("Process binary: Passing to CORE");
        long startTime = System.currentTimeMillis();
        Functionality functionality = DocumentReader.Instance().functionality();
        String input = CoreProcessParamsUtil.getCoreProcessParams(processParams, functionality, imgBase64String);
        DocumentReader.Instance().LOG.d("Binary | InputParams: " + input);

        String result = process(12104, null, input);

        DocumentReader.Instance().LOG.d(String.format("Process: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));

        return result;
    }

    /**
     * The RFID input combines the global processParams, the RFID scenario and the last stored
     * recognition results. The core call goes through ReadRFID instead of Process, with the same
     * busy-flag and null-on-exception handling.
     */
    private String processReadRfid() {
        isInProcess = true;
        String input = CoreRfidParams.toJson(DocumentReader.Instance().processParams(), DocumentReader.Instance().rfidScenario(), DocumentReader.Instance().documentReaderResults);

        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            result = CoreWrapper.getInstance().ReadRFID(input);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        DocumentReader.Instance().LOG.d(String.format("Process core image data: Received from CORE in %1$d ms", System.currentTimeMillis() - startTime));
        isInProcess = false;

        return result;
    }

    /**
     * Nulls the static portrait fields on CoreProcessParamsUtil so a later request starts without
     * them.
     */
    private void clearTempData() {
        CoreProcessParamsUtil.livePortrait = null;
        CoreProcessParamsUtil.extPortrait = null;
    }

    /**
     * Sends command 12107 to the core first and only then tears down the wrapper.
     */
    public void deinit() {
        process(12107, null, null);
        CoreWrapper.deinit();
    }

    /**
     * prepareDb is delivered on the main thread, while onError arrives on the worker thread
     * created in prepareDatabase.
     */
    public interface PrepareDbCallback {
        void prepareDb(boolean success, boolean needLoadDB);

        void onError(DocumentReaderException e);
    }

    /**
     * The deferred core call that execute() and executeTccParams() run inside their background
     * task. It returns the raw JSON reply, or null when the core call failed.
     */
    public interface ProcessCallback {
        String executeCoreProcess();
    }

}
