/*
 * Runs the shared engine behind the document reader singleton. Initialization runs in this order:
 * paths and database migration on a worker thread, then the native wrapper check, then config
 * validation, then InitService, whose callback stores the license, response, version, scenarios
 * and transceiver on DocumentReader.Instance(). Each recognition entry point validates its input,
 * rejects a call while coreExecutor is busy, and then either sends base64 images to an online
 * service or hands them to coreExecutor. Results reach an IDocumentReaderCompletion as an action
 * code, results and error. Per-session state (registered completion, flags, RFID callbacks, file
 * logging, exception handler) is set by startManualCrop, startRfidReading and setLogHandler, and
 * torn down together by unregisterReceiver.
 */
package com.ralnevio.documentreader.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.ralnevio.common.BaseRegulaSDK;
import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.common.utils.LogFormatter;
import com.ralnevio.common.utils.RegCommonLog;
import com.ralnevio.common.utils.RegExceptionHandler;
import com.ralnevio.documentreader.api.completions.IBasePrepareCompletion;
import com.ralnevio.documentreader.api.completions.ICheckDatabaseUpdate;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareDbCompletion;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.completions.model.PrepareProgress;
import com.ralnevio.documentreader.api.completions.rfid.IRfidCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderRequest;
import com.ralnevio.documentreader.api.config.RecognizeConfig;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderValidator;
import com.ralnevio.documentreader.api.internal.init.InitCompletion;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParamsUtil;
import com.ralnevio.documentreader.api.internal.params.ICoreParam;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.params.InitParam;
import com.ralnevio.documentreader.api.internal.params.RecognizeParams;
import com.ralnevio.documentreader.api.internal.params.ScannerParams;
import com.ralnevio.documentreader.api.internal.service.NetworkService;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;
import com.ralnevio.documentreader.api.params.BleDeviceConfig;
import com.ralnevio.documentreader.api.params.DocReaderConfig;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.params.RegDeviceConfig;
import com.ralnevio.documentreader.api.results.DocReaderDocumentsDatabase;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import androidx.core.content.ContextCompat;

/**
 * Holds the per-process reader state that the public singleton exposes. Several callbacks write to
 * DocumentReader.Instance() instead of this, so the two must refer to the same object for the
 * stored values to be seen here.
 */
abstract class BaseDocumentReader
        extends BaseRegulaSDK
        implements IDocumentReader
{
    /**
     * File sink opened by setLogHandler and closed by closeLogHandler. A non-null value is what
     * lets closeLogHandler run.
     */
    private FileHandler handler;
    /**
     * Target of the file log. setLogHandler picks a new path only while this is null.
     * closeLogHandler resets it, but only when a handler exists.
     */
    private File logsFile;

    /**
     * Runs local recognition, RFID reading and database preparation. Its isInProcess flag is what
     * blocks a second recognition and skips starting an RFID read.
     */
    protected final CoreExecutor coreExecutor = new CoreExecutor();
    /**
     * Passed to the activity-start check in startManualCrop. unregisterReceiver resets it.
     */
    protected boolean isShowing;
    /**
     * Reset to false by unregisterReceiver along with the other session state.
     */
    protected boolean isReading;
    protected boolean isBackendSessionStarted;
    /**
     * Cleared by unregisterReceiver when a session ends.
     */
    @Nullable
    View.OnClickListener onClickListener;
    /**
     * Working directory under the internal files dir. prepareInitialization deletes it on every
     * initialization.
     */
    String processingVideoPath;
    /**
     * Folder under the app's external files dir. It is where an older db.dat may still live, the
     * storage path given to the downloader, and the parent of the tmp log folder.
     */
    String storagePath;
    /**
     * Folder under the internal files dir. It holds db.dat after migration, is passed to resource
     * loading and database preparation, and is the download target.
     */
    String applicationPath;
    /**
     * Assigned through DocumentReader.Instance() when InitService completes with a non-null
     * response.
     */
    InitializationResponse initializationResponse;
    RegDeviceConfig currentDeviceConfig;
    License license;
    /**
     * Completion registered for an activity-driven flow such as manual crop. The notifyClient
     * overloads without a completion argument use it, and unregisterReceiver sets it to null.
     */
    IDocumentReaderCompletion documentReaderCompletion;
    /**
     * Most recent results. startManualCrop refuses to open the crop screen while this is null, and
     * the notifyClient overloads without results fall back to it.
     */
    DocumentReaderResults documentReaderResults;
    /**
     * Carries the RFID completion, request callback and NFC tag for the read in progress. It is
     * set by the InitService callback, so it stays null until initialization reaches that point.
     */
    UniversalDataTransceiver universalDataTransceiver;
    /**
     * Acts as an in-progress marker for initialization: non-null from the start of
     * initializeDocumentReader until InitService finishes.
     */
    IDocumentReaderInitCompletion documentReaderInitCompletion;
    /**
     * Downloader currently checking or updating the database. Every completion or start failure
     * sets it back to null.
     */
    DbDownloadManager dbDownloadManager;
    UUID videoCaptureSessionGuid;
    WeakReference<IVideoEncoderCompletion> videoEncoderCompletion;

    public BaseDocumentReader() {}

    public void initializeDocumentReader(@NonNull final Context context, @NonNull final BaseDocReaderConfig config,
                                         @NonNull final IDocumentReaderInitCompletion documentReaderInitCompletion) {
        // With no callback there is nowhere to report to, so the call only logs and returns.
        if (documentReaderInitCompletion == null) {
            LOG.d("===IDocumentReaderInitCompletion is null===");
            return;
        }
        // A second initialization after success still calls back, passing the current ready state
        // (true) with a 500 error.
        if (isReady()) {
            LOG.d("===Document Reader initialized already===");
            documentReaderInitCompletion.onInitCompleted(isReady(), new DocumentReaderException(500, "Document Reader initialized already"));
            return;
        }
        LOG.d("===Document Reader init started===");
        if (context == null) {
            LOG.d("Context passed is null, exiting");
            documentReaderInitCompletion.onInitCompleted(isReady(), new DocumentReaderException(400, "Context passed is null"));
            return;
        }
        if (config == null) {
            LOG.d("Config passed is null, exiting");
            documentReaderInitCompletion.onInitCompleted(isReady(), new DocumentReaderException(400, "Config passed is null"));
            return;
        }
        // When an initialization is already running, the new callback replaces the stored one and
        // the method returns. The running InitService reads the field when it finishes, so only
        // the latest callback receives the result.
        boolean hasAlreadyStarted = this.documentReaderInitCompletion != null;
        this.documentReaderInitCompletion = documentReaderInitCompletion;
        if (hasAlreadyStarted) {
            return;
        }
        // prepareInitialization runs on a worker thread and posts back to the main executor.
        // checkNativeWrapper then calls this lambda on the caller thread or on the main thread,
        // depending on its path.
        prepareInitialization(context, () -> checkNativeWrapper(context, config, (success, error) -> {
            LOG.d("completed prepareInitialization");
            if (error != null) {
                // Failures to create the wrapper report code 0. A wrapper that exists but is not
                // ready reports 500 below.
                documentReaderInitCompletion.onInitCompleted(false, new DocumentReaderException(0, "Cannot create native wrapper"));
                return;
            }
            if (!success) {
                documentReaderInitCompletion.onInitCompleted(false, new DocumentReaderException(500, "Native wrapper is not ready"));
                return;
            }
            // Only a DocReaderConfig must carry a license. Other config types skip this check.
            if (config instanceof DocReaderConfig) {
                DocReaderConfig docConfig = (DocReaderConfig) config;
                if (docConfig.getLicense() == null) {
                    LOG.d("Result_License passed is null, exiting");
                    documentReaderInitCompletion.onInitCompleted(isReady(), new DocumentReaderException(400, "License passed is null"));
                    return;
                }
            }
            // A BleDeviceConfig must supply a BLE wrapper. It is named as the hardware ID source
            // in the error text.
            if (config instanceof BleDeviceConfig) {
                BleDeviceConfig bleDeviceConfig = (BleDeviceConfig) config;
                if (bleDeviceConfig.getBleWrapper() == null) {
                    LOG.d("Failure to get hardwareID from bluetooth device");
                    documentReaderInitCompletion.onInitCompleted(isReady(), new DocumentReaderException(400, "Failure to get hardwareID from bluetooth device"));
                    return;
                }
            }
            // InitService runs on its own single-thread executor, so license and network work
            // stays off the main thread.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new InitService(context, config, new InitService.InitRunnableCallback() {
                @Override
                public void onComplete(License license, InitializationResponse initializationResponse, DocReaderVersion docReaderVersion) {
                    // Null pieces leave the previously stored values untouched.
                    if (license != null) {
                        DocumentReader.Instance().license = license;
                    }
                    if (initializationResponse != null) {
                        DocumentReader.Instance().initializationResponse = initializationResponse;
                    }
                    if (docReaderVersion != null) {
                        DocumentReader.Instance().version = docReaderVersion;
                    }

                    // With no response, InitCompletion receives -1 and "unknown". It reports to
                    // whichever callback is stored at this moment, which may be one supplied by a
                    // later call.
                    InitCompletion.initCompletion(initializationResponse != null ? initializationResponse.getResponseCode() : -1,
                            initializationResponse != null ? initializationResponse.getMessage() : "unknown",
                            BaseDocumentReader.this.documentReaderInitCompletion);
                    // Clearing the marker lets a later initializeDocumentReader call proceed,
                    // after which isReady decides whether it is refused.
                    BaseDocumentReader.this.documentReaderInitCompletion = null;
                }

                @Override
                public void onGetAvailableScenarios(List<DocumentReaderScenario> availableScenarios) {
                    // Scenarios are appended to the existing list rather than replacing it.
                    DocumentReader.Instance().availableScenarios.addAll(availableScenarios);
                }

                @Override
                public void onInitUniversalDataTransceiver(UniversalDataTransceiver universalDataTransceiver) {
                    DocumentReader.Instance().universalDataTransceiver = universalDataTransceiver;
                }
            }));
        }));
    }

    /**
     * Treats the app as foreground only when the context is a ComponentActivity at least RESUMED.
     * A non-activity context makes the cast throw, and the catch then counts it as foreground.
     */
    private boolean isAppForeground(Context context) {
        try {
            return ((ComponentActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Posts to the main looper so the prepare result always reaches the caller on the UI thread,
     * whatever thread the downloader finished on.
     */
    private void onPrepareCompleted(final IBasePrepareCompletion completion, boolean success, @Nullable final DocumentReaderException error) {
        LOG.d("Prepare db completed: " + success + ", error: " + error);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> completion.onPrepareCompleted(success, error));
    }

    /**
     * Each progress update runs on a fresh worker thread that shuts down after its one task.
     * Updates therefore arrive off the main thread, and two close updates are not ordered relative
     * to each other.
     */
    private void onPrepareProgressChanged(IBasePrepareCompletion completion, PrepareProgress prepareProgress) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            // The database variant gets the whole PrepareProgress and is checked first. An object
            // implementing both interfaces receives only this call.
            if (completion instanceof IDocumentReaderPrepareDbCompletion) {
                ((IDocumentReaderPrepareDbCompletion) completion).onPrepareProgressChanged(prepareProgress);
                return;
            }
            // The older interface receives only the numeric progress value.
            if (completion instanceof IDocumentReaderPrepareCompletion) {
                ((IDocumentReaderPrepareCompletion) completion).onPrepareProgressChanged(prepareProgress.getProgress());
            }
        });
        executorService.shutdown();
    }

    public void sendRecognizeRequestToService(final byte[] binaryData,
                                              final ICoreParam recognizeParams,
                                              final IDocumentReaderCompletion completion) {
        NetworkService.Builder networkServiceBuilder;
        final NetworkService networkService;

        // The service is built on the caller thread from the online configuration current at call
        // time.
        networkServiceBuilder = new NetworkService.Builder(ProxyFunctionality.getOnlineProcessingConfiguration());
        networkService = networkServiceBuilder.build();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Base64 encoding and JSON building happen on a worker thread. NO_WRAP keeps the encoded
        // image free of line breaks.
        executorService.execute(() -> {
            String[] images = new String[]{
                    android.util.Base64.encodeToString(binaryData, android.util.Base64.NO_WRAP)
            };

            String jsonProcessParams = CoreProcessParamsUtil.getCoreProcessParams(
                    recognizeParams,
                    DocumentReader.Instance().functionality(),
                    ProxyFunctionality.getOnlineProcessingConfiguration(),
                    images
            );

            // The final result comes later, posted to the main thread by performRecognizeRequest.
            performRecognizeRequest(jsonProcessParams, completion, networkService);
        });
        // Action 7 is reported right away on the caller thread, before the request finishes, so
        // the completion is called twice for one online request.
        completion.onCompleted(7, null, null);
    }

    private void performRecognizeRequest(String jsonProcessParams,
                                         final IDocumentReaderCompletion completion,
                                         NetworkService networkService) {
        // Whatever thread the network service replies on, the result is re-posted to the main
        // looper.
        networkService.performRequest(
                jsonProcessParams,
                (responseCode, results, error) ->
                        new Handler(Looper.getMainLooper())
                                .post(() -> completion.onCompleted(responseCode, results, error))
        );
    }

    /**
     * On API 31 and above the crop screen is always attempted. Below that it is attempted only
     * while the activity is resumed. For example, action 0 with results R on API 30 while paused
     * gives onCompleted(0, R, error 700).
     */
    public void startManualCrop(Context context,
                                @Nullable final IDocumentReaderCompletion completion,
                                int action, DocumentReaderResults results, DocumentReaderException error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || isAppForeground(context)) {
            startManualCrop(context, completion);
        } else {
            completion.onCompleted(action, results,
                    new DocumentReaderException(700, "Processing error when app is in background"));
        }
    }

    public void startManualCrop(Context context, IDocumentReaderCompletion completion) {
        // The validator reports its own failure, using isShowing to refuse a second screen.
        if (!DocumentReaderValidator.performActivityStartInputCheck(context, completion, isShowing)) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Errors here are posted to the main thread with action 4 and code 500 instead of being
        // thrown.
        if (!DocumentReader.Instance().processParams().isManualCropAvailable()) {
            mainHandler.post(() -> completion.onCompleted(4, null,
                    new DocumentReaderException(500, "ManualCrop setting is not turn on in the processParams")));
            return;
        }
        // The crop screen works from the stored documentReaderResults, not the results the caller
        // just received.
        if (documentReaderResults == null) {
            mainHandler.post(() -> completion.onCompleted(4, null,
                    new DocumentReaderException(500, "Latest document reader results are empty")));
            return;
        }
        try {
            // Registration must happen before the activity starts so its notifyClient calls reach
            // this completion. setLogHandler(false) writes the log into the session log folder.
            registerCompletion(completion);
            setLogHandler(false);
            Intent intent = new Intent(context, CropImageActivity.class);
            // NEW_TASK lets the activity start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LOG.d(e);
            mainHandler.post(() -> completion.onCompleted(4, null, new DocumentReaderException(e)));
            // Undoes the registration and logging set up above, because no crop activity will end
            // the session.
            unregisterReceiver();
        }
    }

    /**
     * Uses the stored results when the caller has none.
     */
    public void notifyClient(final IDocumentReaderCompletion completion, final int action, DocumentReaderException error) {
        DocumentReaderResults results = documentReaderResults;
        notifyClient(completion, action, results, error);
    }

    public void notifyClient(final IDocumentReaderCompletion completion, final int action, final DocumentReaderResults results, DocumentReaderException error) {
        // Actions 3 and 6 end the session. The completion argument was already captured, so it is
        // still called after unregisterReceiver clears the stored one.
        if (action == 3 || action == 6) {
            unregisterReceiver();
        }
        if (completion != null) {
            completion.onCompleted(action, results, error);
        }
    }

    /**
     * Uses both the registered completion and the stored results.
     */
    public void notifyClient(int action, DocumentReaderException error) {
        notifyClient(action, documentReaderResults, error);
    }

    /**
     * Java evaluates documentReaderCompletion before the call, so this still works when actions 3
     * or 6 clear the field inside.
     */
    public void notifyClient(int action, DocumentReaderResults results, DocumentReaderException error) {
        notifyClient(documentReaderCompletion, action, results, error);
    }

    /**
     * Uses the stored results when the caller has none.
     */
    public void notifyClientAndFinishActivity(Activity activity, int action, DocumentReaderException error) {
        DocumentReaderResults results = documentReaderResults;
        notifyClientAndFinishActivity(activity, action, results, error);
    }

    public void notifyClientAndFinishActivity(Activity activity, int action, DocumentReaderResults results, DocumentReaderException error) {
        // Captured first because unregisterReceiver sets the field to null on the next line. Then
        // the client is told, and only afterwards is the activity finished.
        IDocumentReaderCompletion completion = documentReaderCompletion;
        unregisterReceiver();
        notifyClient(completion, action, results, error);
        activity.finish();
    }

    /**
     * config may be null, since the database methods pass null. Every call reports success with a
     * null error, or failure with a non-null error.
     */
    public void checkNativeWrapper(final Context context, final BaseDocReaderConfig config, final NativeWrapperCompletion callback) {
        if (context == null) {
            callback.onInitCompleted(false, new DocumentReaderException("Context cannot be null"));
            return;
        }

        // Fast path: an existing wrapper reports success at once on the caller thread.
        if (CoreWrapper.getInstance() != null) {
            callback.onInitCompleted(true, null);
            return;
        }
        try {
            // Paths must be set before the wrapper and resources are created, because resource
            // loading uses applicationPath.
            initApplicationPath(context);
            CoreWrapper.initializeCoreWrapper();
            setEnableCoreLogs(DocumentReader.Instance().processParams().isLogEnable());
        } catch (Exception e) {
            LOG.d(e);
            callback.onInitCompleted(false, new DocumentReaderException(e));
            return;
        }

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Resource loading runs on a worker thread. Readiness is then checked again and reported
        // on the main executor.
        executorService.execute(() -> {
            DocumentReaderResources.initResources(context, applicationPath, config);
            boolean ready = CoreWrapper.getInstance() != null;
            ContextCompat.getMainExecutor(context).execute(
                    () -> callback.onInitCompleted(ready, ready ? null : new DocumentReaderException(0, "Cannot create native wrapper"))
            );
        });
    }

    /**
     * Resets static portrait data and the online processing configuration, which otherwise outlive
     * a single recognition.
     */
    public void clearTempData() {
        CoreProcessParamsUtil.livePortrait = null;
        CoreProcessParamsUtil.extPortrait = null;
        ProxyFunctionality.setOnlineProcessingConfiguration(null);
    }

    /**
     * Does nothing until setLogHandler has opened a file handler at least once.
     */
    public void closeLogHandler() {
        if (handler == null)
            return;

        // Detaches the file-backed logger from both log facades before closing the file.
        LOG.setLogger(null);
        RegCommonLog.setRegulaLog(null);
        handler.close();
        logsFile = null;
    }

    /**
     * setPackage limits the broadcast to receivers in this app. The session state is then cleared.
     */
    public void finishActivity(Context context) {
        Intent intent = new Intent("finishActivity");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        unregisterReceiver();
    }

    /**
     * Each path is set only once, so later calls with another context keep the first values. For
     * example, a files dir of /x/files gives applicationPath /x/files/Regula and
     * processingVideoPath /x/files/ProcessingVideo.
     */
    public void initApplicationPath(Context context) {
        LOG.d("initApplicationPath");

        if (storagePath == null)
            storagePath = new File(context.getExternalFilesDir(null), "Regula").getPath();
        if (applicationPath == null)
            applicationPath = new File(context.getFilesDir(), "Regula").getPath();
        if (processingVideoPath == null)
            processingVideoPath = new File(context.getFilesDir(), "ProcessingVideo").getPath();
    }

    public boolean removeExternalResources(String dataPath) {
        // The && chain stops at the first delete that returns false and leaves the later files in
        // place. The result is true only when every call returns true.
        return Common.deleteFile(dataPath + "/temp/db.dat")
                && Common.deleteFile(dataPath + "/update/db.dat")
                && Common.deleteFile(dataPath + "/db.dat")
                && Common.deleteFile(dataPath + "/resource.dat");
    }

    public void prepareInitialization(final Context context,
                                      final Runnable onInitializationPrepared) {
        LOG.d("prepareInitialization");
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            // Order matters: performMigration builds its paths from the fields set here, and null
            // fields would become "null/db.dat".
            initApplicationPath(context);
            performMigration(context);
            FileUtil.deleteDirectory(processingVideoPath);
            // The continuation runs on the main thread after all file work is done.
            ContextCompat.getMainExecutor(context).execute(onInitializationPrepared);
        });
    }

    public boolean performRecognizeImageInputCheck(IDocumentReaderCompletion completion) {
        // Only one recognition may run at a time. A busy executor yields action 4 immediately.
        if (coreExecutor.isInProcess()) {
            completion.onCompleted(4, null, new DocumentReaderException("Recognition already in process"));
            return false;
        }
        // Without a backend processing config, a new session is started before each recognition.
        if (processParams().backendProcessingConfig == null) {
            startNewSession();
        }
        return true;
    }

    public void internalRecognizeData(final RecognizeConfig recognizeConfig,
                                      final IDocumentReaderCompletion completion) {
        final byte[] imageData = recognizeConfig != null ? recognizeConfig.getData() : null;
        // A null config yields null data, and the validator must reject it, because
        // recognizeConfig is dereferenced below.
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, ProxyFunctionality.getOnlineProcessingConfiguration(), imageData, recognizeConfig)) {
            return;
        }
        if (!performRecognizeImageInputCheck(completion)) {
            return;
        }
        RecognizeParams recognizeParams = new RecognizeParams(DocumentReader.Instance().processParams(),
                recognizeConfig.getOneShotIdentification());
        // Online processing replaces the global process params with those of the online
        // configuration and sends the bytes as a single base64 image.
        if (ProxyFunctionality.isOnlineProcessing()) {
            recognizeParams = new RecognizeParams(
                ProxyFunctionality.getOnlineProcessingConfiguration().getProcessParam(),
                recognizeConfig.getOneShotIdentification()
            );
            sendRecognizeRequestToService(imageData, recognizeParams, completion);
        } else {
            coreExecutor.recognizeBinaryData(imageData, recognizeParams, completion);
        }
    }

    public void internalRecognizeData(Context context, RecognizeConfig recognizeConfig,
                                      IDocumentReaderCompletion completion) {
        byte[] imageData = recognizeConfig != null ? recognizeConfig.getData() : null;
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, ProxyFunctionality.getOnlineProcessingConfiguration(), imageData, recognizeConfig)) {
            return;
        }
        // Wraps the caller's completion so that an action 0 result, with manual crop enabled,
        // opens the crop screen instead of going straight back.
        internalRecognizeData(recognizeConfig, (action, results, error) -> {
            if (action == 0 && DocumentReader.Instance().processParams().isManualCropAvailable()) {
                startManualCrop(context, completion, action, results, error);
            } else {
                completion.onCompleted(action, results, error);
            }
        });
    }

    /**
     * Returns false on invalid input. Otherwise it returns what coreExecutor.recognizeBitmap
     * returns. This path passes 12101, while recognizeImage passes 12104.
     */
    public boolean recognizeImageFrame(Bitmap frame, ImageInputParam imageInputParam, IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, frame, imageInputParam)) {
            return false;
        }
        RecognizeParams recognizeParams = new RecognizeParams(imageInputParam, DocumentReader.Instance().processParams());
        return coreExecutor.recognizeBitmap(12101, frame, recognizeParams, completion);
    }

    public void recognizeImageFrame(CoreImageData[] data, ImageInputParam imageInputParam, IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, data, imageInputParam)) {
            return;
        }
        // Merges the frame's input parameters with the current global process params.
        RecognizeParams recognizeParams = new RecognizeParams(imageInputParam, DocumentReader.Instance().processParams());
        coreExecutor.recognizeCoreImageData(12104, data, recognizeParams, completion);
    }

    public void recognizeVideoFrame(byte[] data, ImageInputParam imageInputParam, IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, data, imageInputParam)) {
            return;
        }
        // Unlike the other overloads, the input parameters go to coreExecutor as they are, without
        // merging process params.
        coreExecutor.recognizeFrame(data, imageInputParam, completion);
    }

    public void recognizeVideoFrame(CoreImageData[] data, ImageInputParam imageInputParam, IDocumentReaderCompletion completion) {
        if (!DocumentReaderValidator.performProcessingInputCheck(completion, data, imageInputParam)) {
            return;
        }
        // Uses ScannerParams rather than RecognizeParams, with the same 12101 code as the bitmap
        // frame path.
        ScannerParams params = new ScannerParams(imageInputParam, DocumentReader.Instance().processParams());
        coreExecutor.recognizeCoreImageData(12101, data, params, completion);
    }

    public void internalRecognizeImage(final RecognizeConfig recognizeConfig,
                                       final IDocumentReaderCompletion completion) {
        final Bitmap bitmap = recognizeConfig != null ? recognizeConfig.getBitmap() : null;
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, ProxyFunctionality.getOnlineProcessingConfiguration(), bitmap, recognizeConfig)) {
            return;
        }
        // Input parameters come from the bitmap's size. For example, a 1920×1080 bitmap gives
        // (1920, 1080, 254).
        ImageInputParam imageInputParam = new ImageInputParam(
                bitmap.getWidth(),
                bitmap.getHeight(),
                254
        );
        RecognizeParams recognizeParams = new RecognizeParams(imageInputParam,
                DocumentReader.Instance().processParams(), recognizeConfig.getOneShotIdentification());
        // recognizeImage validates again and also applies the busy check and the online or local
        // choice.
        recognizeImage(bitmap, recognizeParams, completion);
    }

    public void internalRecognizeImage(Context context, RecognizeConfig recognizeConfig,
                                       IDocumentReaderCompletion completion) {
        Bitmap bitmap = recognizeConfig != null ? recognizeConfig.getBitmap() : null;
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, ProxyFunctionality.getOnlineProcessingConfiguration(), bitmap, recognizeConfig)) {
            return;
        }
        // Same wrapping as internalRecognizeData: action 0 with manual crop enabled opens the crop
        // screen.
        internalRecognizeImage(recognizeConfig, (action, results, error) -> {
            if (action == 0 && DocumentReader.Instance().processParams().isManualCropAvailable()) {
                startManualCrop(context, completion, action, results, error);
            } else {
                completion.onCompleted(action, results, error);
            }
        });
    }

    public void internalRecognizeBitmaps(RecognizeConfig recognizeConfig, IDocumentReaderCompletion completion) {
        Bitmap[] bitmaps = recognizeConfig != null ? recognizeConfig.getBitmaps() : null;
        // The config goes first, followed by every bitmap, so that all of them get validated
        Object[] checkedObjects;
        if (bitmaps != null) {
            // For example, three bitmaps give a four-slot array with the config at index 0 and the
            // bitmaps at indexes 1 to 3.
            checkedObjects = new Object[bitmaps.length + 1];
            System.arraycopy(bitmaps, 0, checkedObjects, 1, bitmaps.length);
        } else {
            checkedObjects = new Object[1];
        }
        checkedObjects[0] = recognizeConfig;
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, ProxyFunctionality.getOnlineProcessingConfiguration(), checkedObjects)) {
            return;
        }
        if (!performRecognizeImageInputCheck(completion)) {
            return;
        }
        RecognizeParams recognizeParams = new RecognizeParams(DocumentReader.Instance().processParams(),
                recognizeConfig.getOneShotIdentification());
        // This online path takes process params from the config's own online processing config,
        // not from ProxyFunctionality as the other recognition paths do.
        if (ProxyFunctionality.isOnlineProcessing()) {
            sendRecognizeRequestToService(bitmaps,
                    new RecognizeParams(recognizeConfig.getOnlineProcessingConfig().getProcessParam(),
                            recognizeConfig.getOneShotIdentification()), completion);
        } else {
            coreExecutor.recognizeImages(bitmaps, recognizeParams, completion);
        }
    }

    /**
     * Internal method for performing recognition.
     * @param bitmap image for recognition
     * @param params recognition parameters
     * @param completion where we need return results
     */
    public void recognizeImage(final Bitmap bitmap, RecognizeParams params, final IDocumentReaderCompletion completion) {
        // Runs even when called from internalRecognizeImage, so direct callers get the same
        // checks.
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, ProxyFunctionality.getOnlineProcessingConfiguration(), bitmap, params)) {
            return;
        }
        if (!performRecognizeImageInputCheck(completion)) {
            return;
        }
        // Online requests keep the image input parameters and the one-shot flag but swap in the
        // online process params. The single bitmap is wrapped in an array to reuse the
        // multi-bitmap sender.
        if (ProxyFunctionality.isOnlineProcessing()) {
            params = new RecognizeParams(
                params.getImageInputParam(),
                ProxyFunctionality.getOnlineProcessingConfiguration().getProcessParam(),
                params.getOneShotIdentification()
            );
            sendRecognizeRequestToService(new Bitmap[] {bitmap}, params, completion);
        } else {
            coreExecutor.recognizeBitmap(12104, bitmap, params, completion);
        }
    }

    public void internalRecognizeImageInputData(RecognizeConfig recognizeConfig, final IDocumentReaderCompletion completion) {
        final ImageInputData[] images = recognizeConfig != null ? recognizeConfig.getImageInputData() : null;
        // The images array may be null when the config is null, so the validator must reject that
        // before the dereference below.
        if (!DocumentReaderValidator.performRecognizeProcessingInputCheck(completion, ProxyFunctionality.getOnlineProcessingConfiguration(), images)) {
            return;
        }
        if (!performRecognizeImageInputCheck(completion)) {
            return;
        }
        // Online processing passes the params first and the images second, which selects the
        // ImageInputData overload of the sender.
        if (ProxyFunctionality.isOnlineProcessing()) {
            ICoreParam recognizeParams = new RecognizeParams(
                    ProxyFunctionality.getOnlineProcessingConfiguration().getProcessParam(),
                    recognizeConfig.getOneShotIdentification());
            sendRecognizeRequestToService(recognizeParams, images, completion);
        } else {
            RecognizeParams recognizeParams = new RecognizeParams(DocumentReader.Instance().processParams(),
                    recognizeConfig.getOneShotIdentification());
            coreExecutor.recognizeImageInputData(images, recognizeParams, completion);
        }
    }

    public void sendRecognizeRequestToService(final ICoreParam imageParams,
                                              final ImageInputData[] images,
                                              final IDocumentReaderCompletion completion) {
        NetworkService.Builder networkServiceBuilder;
        final NetworkService networkService;

        networkServiceBuilder = new NetworkService.Builder(ProxyFunctionality.getOnlineProcessingConfiguration());
        networkService = networkServiceBuilder.build();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // JSON building runs on a worker thread. The final result follows through
        // performRecognizeRequest.
        executorService.execute(() -> {
            String jsonProcessParams = CoreProcessParamsUtil.getCoreProcessParams(
                    imageParams,
                    DocumentReader.Instance().functionality(),
                    ProxyFunctionality.getOnlineProcessingConfiguration(),
                    images
            );
            performRecognizeRequest(jsonProcessParams, completion, networkService);
        });
        // Interim action 7 is reported at once, before the request completes.
        completion.onCompleted(7, null, null);
    }

    public void sendRecognizeRequestToService(final Bitmap[] bitmaps,
                                              final ICoreParam recognizeParams,
                                              final IDocumentReaderCompletion completion) {
        NetworkService.Builder networkServiceBuilder;
        final NetworkService networkService;

        networkServiceBuilder = new NetworkService.Builder(ProxyFunctionality.getOnlineProcessingConfiguration());
        networkService = networkServiceBuilder.build();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            // Each bitmap is encoded on the worker thread with the online configuration. Index
            // order matches the input array.
            String[] images = new String[bitmaps.length];
            for (int i = 0; i < bitmaps.length; i++) {
                images[i] = Common.toBase64(bitmaps[i], ProxyFunctionality.getOnlineProcessingConfiguration());
            }
            String jsonProcessParams = CoreProcessParamsUtil.getCoreProcessParams(
                    recognizeParams,
                    DocumentReader.Instance().functionality(),
                    ProxyFunctionality.getOnlineProcessingConfiguration(),
                    images
            );
            performRecognizeRequest(jsonProcessParams, completion, networkService);
        });
        // As with the other senders, action 7 arrives before the final result.
        completion.onCompleted(7, null, null);
    }


    /**
     * Ends a session: drops the registered completion, listener and RFID callbacks, resets the
     * flags, closes file logging and restores the app's own uncaught exception handler.
     */
    public void unregisterReceiver() {
        documentReaderCompletion = null;
        onClickListener = null;
        unregisterRfidReceivers();
        isShowing = false;
        isReading = false;

        closeLogHandler();
        unregisterExceptionHandler();
    }

    /**
     * Safe to call before initialization has set the transceiver.
     */
    public void unregisterRfidReceivers() {
        if (universalDataTransceiver == null)
            return;
        universalDataTransceiver.rfidRequestCompletion = null;
        universalDataTransceiver.nfcTag = null;
        universalDataTransceiver.rfidCompletion = null;
    }

    /**
     * Acts only when the default handler is the RegExceptionHandler installed by setLogHandler. If
     * that handler wraps no app handler, it stays installed.
     */
    private void unregisterExceptionHandler() {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (uncaughtExceptionHandler instanceof RegExceptionHandler) {
            RegExceptionHandler regExceptionHandler = (RegExceptionHandler) uncaughtExceptionHandler;
            Thread.UncaughtExceptionHandler userUncaughtExceptionHandler = regExceptionHandler.getUserUncaughtExceptionHandler();
            if (userUncaughtExceptionHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(userUncaughtExceptionHandler);
            }
        }
    }

    public void startRfidReading(IUniversalNfcTag nfcTag, IRfidCompletion completion, IRfidReaderRequest rfidReaderRequest) {
        // Callbacks are stored before the busy check, so a call made while busy still replaces
        // them without starting a read. The transceiver must already exist from initialization.
        universalDataTransceiver.rfidCompletion = completion;
        universalDataTransceiver.rfidRequestCompletion = rfidReaderRequest;
        universalDataTransceiver.nfcTag = nfcTag;
        if (coreExecutor.isInProcess())
            return;
        SharedObject.rfidSessionWasInvalidated = false;

        // When the read finishes, the stored tag and callbacks are cleared so the next read starts
        // clean.
        coreExecutor.readRfid(nfcTag, (action, results, error) -> {
            if (completion != null)
                completion.onCompleted(action, results, error);
            universalDataTransceiver.nfcTag = null;
            universalDataTransceiver.rfidRequestCompletion = null;
            universalDataTransceiver.rfidCompletion = null;
        });
    }

    /**
     * Passing null clears the registration without the rest of unregisterReceiver.
     */
    public void registerCompletion(@Nullable IDocumentReaderCompletion completion) {
        this.documentReaderCompletion = completion;
    }

    public void performMigration(Context context) {
        LOG.d("performMigration");
        File storageDb = new File(storagePath + "/db.dat");
        File apiDb = new File(applicationPath + "/db.dat");

        // Moves db.dat from external to internal storage only when the internal copy is missing,
        // so an existing internal database is never overwritten.
        if (storageDb.exists() && !apiDb.exists())
            Common.moveFile(storagePath, "db.dat", applicationPath);

        String resourceDat = applicationPath + "/resource.dat";
        // resource.dat and the legacy db directory are removed on every run, whether or not a move
        // happened.
        Common.deleteFile(resourceDat);

        String dbDir = applicationPath + "/db";
        File dbDirectory = new File(dbDir);
        if (dbDirectory.isDirectory() && dbDirectory.exists())
            Common.deleteDirectory(dbDir);
    }

    public void internalPrepareDatabase(Context context, @Nullable String countryIso, IBasePrepareCompletion prepareDbCompletion) {
        // No config is needed here. The native wrapper only has to exist before the database can
        // be prepared.
        checkNativeWrapper(context, null, (initSuccess, error) -> {
            if (error != null) {
                prepareDbCompletion.onPrepareCompleted(false, error);
                return;
            }
            if (!initSuccess) {
                prepareDbCompletion.onPrepareCompleted(false, new DocumentReaderException(500, "Native wrapper is not ready"));
                return;
            }
            coreExecutor.prepareDatabase(new InitParam(storagePath, applicationPath), new CoreExecutor.PrepareDbCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void prepareDb(boolean success, boolean isAutoUpdateNeeded) {
                    // When an auto-update is needed, the same completion is handed to
                    // internalRunAutoUpdate, which reports the final result on the main thread.
                    if (success) {
                        if (isAutoUpdateNeeded) {
                            internalRunAutoUpdate(context, countryIso, prepareDbCompletion);
                        } else {
                            prepareDbCompletion.onPrepareCompleted(true, null);
                        }
                    } else {
                        prepareDbCompletion.onPrepareCompleted(false, new DocumentReaderException(500, "Processed core data cannot be null"));
                    }
                }

                @Override
                public void onError(DocumentReaderException error) {
                    prepareDbCompletion.onPrepareCompleted(false, error);
                }
            });
        });
    }

    public void internalCheckDatabaseUpdate(Context context, String countryFilter, ICheckDatabaseUpdate checkDatabaseUpdate) {
        // Every failure, including wrapper problems and start exceptions, reports null rather than
        // an error.
        checkNativeWrapper(context, null, (success, error) -> {
            if (error != null) {
                checkDatabaseUpdate.onCompleted(null);
                return;
            }
            if (!success) {
                checkDatabaseUpdate.onCompleted(null);
                return;
            }
            try {
                // Check-only mode asks for the available database description without downloading.
                dbDownloadManager = new DbDownloadManager.Builder()
                        .setCheckOnly(true)
                        .build();
                dbDownloadManager.start(context, countryFilter, new DbDownloadManager.DbDownloaderCallback() {
                    @Override
                    public void onCompleted(boolean success, @Nullable String result, @Nullable DocumentReaderException error) {
                        dbDownloadManager = null;
                        DocReaderDocumentsDatabase documentsDatabase = null;
                        // Only a successful non-null JSON result is parsed. Anything else is
                        // posted as null on the main thread.
                        if (success && result != null) {
                            documentsDatabase = DocReaderDocumentsDatabase.fromJson(result);
                        }
                        final DocReaderDocumentsDatabase documentsDatabaseFinal = documentsDatabase;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> checkDatabaseUpdate.onCompleted(documentsDatabaseFinal));
                    }

                    @Override
                    public void onProgressChanged(PrepareProgress prepareProgress) {
                    }
                });
            } catch (Exception ignored) {
                dbDownloadManager = null;
                checkDatabaseUpdate.onCompleted(null);
            }
        });
    }

    public void internalRunAutoUpdate(Context context, @Nullable String countriesFilter, IBasePrepareCompletion completion) {
        checkNativeWrapper(context, null, (success, error) -> {
            if (error != null) {
                completion.onPrepareCompleted(false, error);
                return;
            }
            if (!success) {
                completion.onPrepareCompleted(false, new DocumentReaderException(500, "Native wrapper is not ready"));
                return;
            }
            try {
                // Both paths are required so the downloader knows where to place the updated
                // database.
                dbDownloadManager = new DbDownloadManager.Builder()
                        .setApplicationPath(applicationPath)
                        .setStoragePath(storagePath)
                        .build();
                dbDownloadManager.start(context, countriesFilter, new DbDownloadManager.DbDownloaderCallback() {
                    @Override
                    public void onCompleted(boolean success, @Nullable String result, @Nullable DocumentReaderException error) {
                        // Cleared before notifying, so a new update can start from inside the
                        // completion.
                        dbDownloadManager = null;
                        onPrepareCompleted(completion, success, error);
                    }

                    @Override
                    public void onProgressChanged(PrepareProgress prepareProgress) {
                        onPrepareProgressChanged(completion, prepareProgress);
                    }
                });
            } catch (Exception exception) {
                dbDownloadManager = null;
                completion.onPrepareCompleted(false, new DocumentReaderException(500, "Cannot start DbDownloadService"));
            }
        });
    }

    /**
     * Any previous file handler is closed first, so at most one file handler from this class is
     * attached.
     */
    public void setLogHandler(boolean createRegulaFolder) {
        closeLogHandler();
        // debugSaveLogs is a Boolean, so null counts as disabled.
        if (processParams().debugSaveLogs != null && processParams().debugSaveLogs) {
            File logFolder = null;
            if (logsFile == null) {
                // With true, the file goes to storagePath/tmp and is named with a
                // yyyy-MM-dd_HH-mm-ss timestamp. Otherwise it is android_log.txt in the session
                // log folder.
                if (createRegulaFolder) {
                    logFolder = new File(storagePath + "/" + "tmp");
                    if (!logFolder.exists())
                        logFolder.mkdirs();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
                    logsFile = new File(logFolder, "android_log_" + dateFormat.format(new Date(System.currentTimeMillis())) + ".txt");
                } else {
                    logsFile = new File(processParams().sessionLogFolder, "android_log.txt");
                }
            }

            try {
                // The exception handler is replaced before logging starts.
                // unregisterExceptionHandler later restores the app's own handler.
                Thread.setDefaultUncaughtExceptionHandler(new RegExceptionHandler());
                final Logger logger = LogManager.getLogManager().getLogger("");
                // The 15728640-byte limit is 15 MiB with a single file in append mode, so a
                // reopened log continues the same file.
                handler = new FileHandler(logsFile.getAbsolutePath(), 15728640, 1, true);
                handler.setFormatter(new LogFormatter());
                // Attached to the root logger, so every logger that forwards to the root also
                // writes to this file.
                logger.addHandler(handler);
                LOG.setLogger(logger);
                LOG.isEnableLog = false;
                RegCommonLog.setRegulaLog(LOG);
            } catch (IOException e) {
                // If the file cannot be opened, the error is logged and no new handler is
                // attached.
                RegCommonLog.E(e);
            }
        }
    }

    /**
     * Receives the native wrapper check result. Every call in checkNativeWrapper passes a null
     * error with true and a non-null error with false.
     */
    public interface NativeWrapperCompletion {
        void onInitCompleted(boolean success, DocumentReaderException error);
    }
}
