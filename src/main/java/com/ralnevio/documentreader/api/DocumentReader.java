package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.Intent;
import android.media.Image;
import android.nfc.tech.IsoDep;
import android.view.View;

import com.ralnevio.common.CameraPermissionsActivity;
import com.ralnevio.common.utils.Camera2Image;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.documentreader.api.completions.ICheckDatabaseUpdate;
import com.ralnevio.documentreader.api.completions.IDocumentReaderAddDataToPackage;
import com.ralnevio.documentreader.api.completions.IDocumentReaderBackendProcessing;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderFinalizePackage;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareDbCompletion;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderCompletion;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderRequest;
import com.ralnevio.documentreader.api.completions.rfid.ITccParamsCompletion;
import com.ralnevio.documentreader.api.config.RecognizeConfig;
import com.ralnevio.documentreader.api.config.ScannerConfig;
import com.ralnevio.documentreader.api.enums.RegDeviceConfigType;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderValidator;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParamsUtil;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import com.ralnevio.documentreader.api.params.BleDeviceConfig;
import com.ralnevio.documentreader.api.params.DocReaderConfig;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.ParamsCustomization;
import com.ralnevio.documentreader.api.params.ProcessParam;
import com.ralnevio.documentreader.api.params.RegDeviceConfig;
import com.ralnevio.documentreader.api.params.RfidScenario;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.documentreader.api.params.rfid.TccParams;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * This class is the main Document Reader library class and should be initialized before any methods can be used.
 * Functions included in this class can be used to setup and start all document recognition process.
 **/
public final class DocumentReader extends BaseDocumentReader {
    private static DocumentReader mInstance = null;
    public String env;
    public String tag;
    public String tenant;
    public DocReaderVersion version;
    private final Object mutex = new Object();
    public List<DocumentReaderScenario> availableScenarios;
    private Functionality functionalityInstance;
    private ParamsCustomization customizationInstance;
    private ProcessParam processParamInstance;
    private RfidScenario rfidScenarioInstance;

    private DocumentReader() {
        //initiations
        documentReaderResults = new DocumentReaderResults();
        availableScenarios = new ArrayList<>();
        functionalityInstance = new Functionality();
        customizationInstance = new ParamsCustomization();
        processParamInstance = new ProcessParam();
        rfidScenarioInstance = new RfidScenario();
        initializationResponse = new InitializationResponse();
        license = new License();
        // Logging stays off until setEnableCoreLogs turns it on.
        LOG.isEnableLog = false;
        clearTempData();
    }

    /**
     * Singleton of DocumentReader API
     *
     * @return current instance of {@link DocumentReader}
     */
    public static DocumentReader Instance() {

        // Created on first call; every later call returns the same instance.
        if (mInstance == null) {
            mInstance = new DocumentReader();
        }
        return mInstance;
    }

    @Override
    public void initializeReader(Context context, BleDeviceConfig config, IDocumentReaderInitCompletion completion) {
        initializeDocumentReader(context, config, completion);
    }

    @Override
    public void initializeReader(Context context, DocReaderConfig config, IDocumentReaderInitCompletion completion) {
        initializeDocumentReader(context, config, completion);
    }

    @Override
    public void prepareDatabase(Context context, String databaseId, IDocumentReaderPrepareDbCompletion completion) {
        // The last argument tells the validator whether a database download manager already
        // exists.
        if (!DocumentReaderValidator.prepareDatabaseCheck(context, databaseId, completion, dbDownloadManager != null)) {
            return;
        }
        internalPrepareDatabase(context, databaseId, completion);
    }

    @Override
    @Deprecated
    public void prepareDatabase(Context context, String databaseId, IDocumentReaderPrepareCompletion completion) {
        if (!DocumentReaderValidator.prepareDatabaseCheck(context, databaseId, completion, dbDownloadManager != null)) {
            return;
        }
        internalPrepareDatabase(context, databaseId, completion);
    }

    @Override
    @Deprecated
    public void runAutoUpdate(Context context, String databaseId, IDocumentReaderPrepareCompletion completion) {
        if (!DocumentReaderValidator.runAutoUpdateCheck(context, databaseId, completion, dbDownloadManager != null)) {
            return;
        }
        internalRunAutoUpdate(context, databaseId, completion);
    }

    @Override
    public void runAutoUpdate(Context context, String databaseId, IDocumentReaderPrepareDbCompletion completion) {
        if (!DocumentReaderValidator.runAutoUpdateCheck(context, databaseId, completion, dbDownloadManager != null)) {
            return;
        }
        internalRunAutoUpdate(context, databaseId, completion);
    }

    @Override
    public void readRFID(IsoDep isoDep, IRfidCompletion completion) {
        readRFID(new IsoDepTag(isoDep), completion, null);
    }

    @Override
    public void readRFID(IUniversalNfcTag nfcTag, IRfidCompletion completion) {
        readRFID(nfcTag, completion, null);
    }

    @Override
    public void readRFID(IsoDep isoDep, IRfidCompletion completion, IRfidReaderRequest request) {
        readRFID(new IsoDepTag(isoDep), completion, request);
    }

    @Override
    public void readRFID(IUniversalNfcTag nfcTag, IRfidCompletion completion, IRfidReaderRequest request) {
        if (!DocumentReaderValidator.performProcessingRfidInputCheck(completion, nfcTag)) {
            return;
        }
        startRfidReading(nfcTag, completion, request);
    }

    @Override
    public void startRFIDReader(Context context, IRfidReaderCompletion completion) {
        startRFIDReader(context, completion, null);
    }

    /**
     * Opens the RFID reading activity.
     *
     * @param context               context used to start the activity
     * @param rfidCompletion        callback with the reading result
     * @param rfidRequestCompletion optional callback for reader requests
     **/
    @Override
    public void startRFIDReader(Context context, IRfidReaderCompletion rfidCompletion, IRfidReaderRequest rfidRequestCompletion) {
        // The current reading flag is passed so the validator can refuse a start while reading is
        // already marked.
        if (!DocumentReaderValidator.performRfidActivityStartInputCheck(context, rfidCompletion, isReading)) {
            return;
        }
        try {
            registerCompletion(rfidCompletion);
            setLogHandler(false);
            universalDataTransceiver.rfidRequestCompletion = rfidRequestCompletion;
            universalDataTransceiver.rfidCompletion = rfidCompletion;
            Intent intent = new Intent(context, RfidActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
            // Android, and the context here may be any kind.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (functionality().getStartDocReaderForResult()) {
                // CLEAR_TASK takes effect only together with NEW_TASK and clears the existing task
                // before the RFID activity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            // The reading flag is set only after startActivity returns, so a failed start leaves
            // it false and a later call can retry.
            isReading = true;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            // The completion was already registered above, so on failure it is called with an
            // error and the receiver is unregistered.
            rfidCompletion.onCompleted(4, null, new DocumentReaderException(e));
            unregisterReceiver();
        }
    }

    /**
     * Recognizes the input given in the config: a bitmap, data, several bitmaps or image input data,
     * checked in that order.
     *
     * @param config     recognition config
     * @param completion callback with result data
     **/
    @Override
    public void recognize(RecognizeConfig config, IDocumentReaderCompletion completion) {
        DocumentReader.Instance().LOG.d("Called recognize method");
        if (DocumentReaderValidator.isInvalidInputCheck(completion, config)) {
            return;
        }
        // These settings go to shared and static state before the input is dispatched, so they
        // stay in effect for later calls that do not set them again.
        processParams().setScenario(config.getScenario());
        ProxyFunctionality.setOnlineProcessingConfiguration(config.getOnlineProcessingConfig());
        CoreProcessParamsUtil.livePortrait = config.getLivePortrait();
        CoreProcessParamsUtil.extPortrait = config.getExtPortrait();
        // Only the first non-null input in this order is used. For example, a config with both a
        // bitmap and data is processed as a bitmap and the data is ignored.
        if (config.getBitmap() != null) {
            DocumentReader.Instance().LOG.d("recognize | Called recognize bitmap method");
            internalRecognizeImage(config, completion);
        } else if (config.getData() != null) {
            DocumentReader.Instance().LOG.d("recognize | Called recognize pdf method");
            internalRecognizeData(config, completion);
        } else if (config.getBitmaps() != null) {
            DocumentReader.Instance().LOG.d("recognize | Called recognize bitmaps method");
            internalRecognizeBitmaps(config, completion);
        } else if (config.getImageInputData() != null) {
            DocumentReader.Instance().LOG.d("recognize | Called recognize image input data method");
            internalRecognizeImageInputData(config, completion);
        } else {
            // Temporary data is cleared before reporting error 400 with code 4, so a failed call
            // leaves no input behind.
            clearTempData();
            DocumentReader.Instance().LOG.d("recognize | Called error: recognize parameters are empty");
            completion.onCompleted(4, null, new DocumentReaderException(400, "The input data is incorrect"));
        }
    }

    @Override
    public void recognize(Context context, RecognizeConfig config, IDocumentReaderCompletion completion) {
        if (DocumentReaderValidator.isInvalidInputCheck(completion, config, context)) {
            return;
        }
        processParams().setScenario(config.getScenario());
        ProxyFunctionality.setOnlineProcessingConfiguration(config.getOnlineProcessingConfig());
        CoreProcessParamsUtil.livePortrait = config.getLivePortrait();
        CoreProcessParamsUtil.extPortrait = config.getExtPortrait();
        if (config.getBitmap() != null) {
            internalRecognizeImage(context, config, completion);
        } else if (config.getData() != null) {
            internalRecognizeData(context, config, completion);
        } else if (config.getBitmaps() != null) {
            // The bitmaps and image input data paths do not take the context, unlike the bitmap
            // and data paths.
            internalRecognizeBitmaps(config, completion);
        } else if (config.getImageInputData() != null) {
            internalRecognizeImageInputData(config, completion);
        } else {
            clearTempData();
            completion.onCompleted(4, null, new DocumentReaderException(400, "The input data is incorrect"));
        }
    }

    /**
     * Adds additional data to the result package of the current session.
     * @param data additional data in binary format.
     * @param metaData additional data in JSON format.
     * @param key additional data key.
     * @param completion callback to result data method.
     * @see IDocumentReaderAddDataToPackage for callback handling
     **/
    public void addDataToPackage(byte[] data, JSONObject metaData, String key, IDocumentReaderAddDataToPackage completion) {
        coreExecutor.addDataToPackage(data, metaData, key, completion);
    }

    /**
     * Adds certificates used for chip verification.
     *
     * @param pkdCertificates certificates to add.
     **/
    @Override
    public void addPKDCertificates(List<PKDCertificate> pkdCertificates) {
        // Does nothing while the core is not loaded, so certificates added before initialization
        // are dropped.
        if (CoreWrapper.getInstance() == null) {
            return;
        }

        CoreWrapper.getInstance().AddPKDCertificates(pkdCertificates);
    }

    /**
     * Cancels the database download process.
     *
     * @return true if a running download was cancelled, false otherwise
     * @see #removeDatabase(Context) to remove downloaded files
     **/
    @Override
    public boolean cancelDBUpdate(Context context) {
        // Returns false whenever context is null, even if a download is running. Clearing the
        // manager lets a later prepare, update or check start again.
        if (context != null && dbDownloadManager != null) {
            dbDownloadManager.cancel();
            dbDownloadManager = null;
            return true;
        }
        return false;
    }

    /**
     * Checks the availability of a new database version.
     *
     * @param context      context required to access app resources
     * @param dbUpdateUrl  database to check
     * @param completion   callback to listener
     * @see ICheckDatabaseUpdate for callback handling
     **/
    @Override
    public void checkDatabaseUpdate(Context context, String dbUpdateUrl, ICheckDatabaseUpdate completion) {
        // The completion is checked first because the later checks also return without reporting
        // through it.
        if (completion == null) {
            DocumentReader.Instance().LOG.d("Completion is null, ignore");
            return;
        }
        if (context == null) {
            DocumentReader.Instance().LOG.d("Failed: Context cannot be null");
            return;
        }
        if (dbUpdateUrl == null) {
            DocumentReader.Instance().LOG.d("Failed: Database cannot be null");
            return;
        }
        // Only one check may run at a time, while the download manager is set. The earlier
        // failures only log and never call the completion.
        if (dbDownloadManager != null) {
            DocumentReader.Instance().LOG.e("CheckDatabaseUpdate already in progress");
            return;
        }
        internalCheckDatabaseUpdate(context, dbUpdateUrl, completion);
    }

    /**
     * Removes certificates previously added with addPKDCertificates method.
     *
     * @see #addPKDCertificates(List)
     **/
    @Override
    public void clearPKDCertificates() {
        // Does nothing while the core is not loaded.
        if (CoreWrapper.getInstance() == null) {
            return;
        }

        CoreWrapper.getInstance().ClearPKDCertificates();
    }

    /**
     * Reader configurations.
     *
     * @see ParamsCustomization for more details
     **/
    @Override
    public ParamsCustomization customization() {
        return customizationInstance;
    }

    /**
     * Removes resources and clears main settings.
     **/
    @Override
    public void deinitializeReader() {
        // The core is released first, then the video directory, status, license and scenarios are
        // reset. Customization, process params, functionality and RFID scenario are kept;
        // resetConfiguration resets those.
        coreExecutor.deinit();
        if (processingVideoPath != null) FileUtil.deleteDirectory(processingVideoPath);
        initializationResponse = new InitializationResponse();
        license = new License();
        availableScenarios = new ArrayList<>();

        // Old results are cleared before being replaced, so holders of the previous object also
        // see it emptied.
        if (documentReaderResults != null) {
            documentReaderResults.clear();
        }
        documentReaderResults = new DocumentReaderResults();
        CoreScenarioUtil.clearScenarios();
    }

    /**
     * Finalizes the current result package.
     *
     * @param completion completion raised with result data
     * @see IDocumentReaderFinalizePackage for completion handling
     **/
    @Override
    public void finalizePackage(IDocumentReaderFinalizePackage completion) {
        coreExecutor.finalizePackage(completion);
    }

    /**
     * Available functionalities.
     *
     * @see Functionality for more details
     **/
    @Override
    public Functionality functionality() {
        return functionalityInstance;
    }

    /**
     * Returns the current device configuration type.
     *
     * @return {@link RegDeviceConfigType#DEVICE_7310} if a device configuration is set, null otherwise
     **/
    public RegDeviceConfigType getDeviceConfig() {
        // Only DEVICE_7310 can be reported, because setDeviceConfig stores no other type.
        return currentDeviceConfig == null ? null : RegDeviceConfigType.DEVICE_7310;
    }

    /**
     * Signal about the document reader core status.
     *
     * @return current initialization status
     **/
    @Override
    public String getStatus() {
        // The stored initialization message is shown only when ready; otherwise a fixed text is
        // returned.
        return (isReady()) ? initializationResponse.getMessage() : "Not initialized";
    }

    /**
     * Retrieves current video capture session id.
     *
     * @return session id, or null if no session was started
     **/
    @Override
    public String getVideoCaptureSessionId() {

        return (videoCaptureSessionGuid != null) ? videoCaptureSessionGuid.toString() : null;
    }

    /**
     * Checks if scenarios exist, the Bluetooth device API is present and either RFID
     * or a scenario with UV torch is available.
     *
     * @return true if Authenticator is available
     **/
    @Override
    public boolean isAuthenticatorAvailableForUse() {
        // Requires scenarios and the Bluetooth device API. With those present, either RFID
        // availability or any scenario with a UV torch is enough.
        if (CoreScenarioUtil.isScenariosExist() && functionality().isBTDeviceApiPresent()) {
            if (isRFIDAvailableForUse()) return true;
            else return CoreScenarioUtil.hasAnyScenarioWithUvTorch();
        }
        else return false;
    }

    /**
     * Checks if RFID is available in the initialization response and the license,
     * and either native NFC or the Bluetooth device API is present.
     *
     * @return true if RFID reading is available
     **/
    @Override
    public boolean isRFIDAvailableForUse() {
        // RFID needs both the initialization response and the license to allow it, plus either
        // native NFC or the Bluetooth device API.
        return initializationResponse.isRfidAvailable()
                && license.isRfidAvailable()
                && (SharedObject.isNativeNfcAvailable || Instance().functionality().isBTDeviceApiPresent());
    }

    /**
     * Checks if the core is initialized.
     *
     * @return true if DocumentReader is initialized
     **/
    @Override
    public boolean isReady() {
        // Ready means the core wrapper exists and the initialization response reports success;
        // both are needed.
        return (CoreWrapper.getInstance() != null && initializationResponse.isStatus());
    }

    /**
     * Reader current license.
     *
     * @see License for more details
     **/
    @Override
    public License license() {
        return license;
    }

    /**
     * Available process parameters.
     *
     * @see ProcessParam for more details
     **/
    @Override
    public ProcessParam processParams() {
        return processParamInstance;
    }

    /**
     * Processes a camera frame on a background thread.
     *
     * @param image      camera frame to process
     * @param completion callback to result data method
     * @see IDocumentReaderCompletion for callback handling
     **/
    @Override
    public void recognizeImage(Image image, final IDocumentReaderCompletion completion) {
        if (DocumentReaderValidator.performProcessingInputCheck(completion, image)) {
            // Width, height and the frame copy are taken on the calling thread; only the
            // conversion and recognition run on the background thread. Each call creates a new
            // single-thread executor.
            ImageInputParam inputParam = new ImageInputParam(image.getWidth(), image.getHeight(), 17);
            Camera2Image cameraImage = Camera2Image.createFrameYV(image);
            Executors.newSingleThreadExecutor().execute(() -> {
                byte[] frameImage = CameraUtil.convertFromCamera2(cameraImage);
                coreExecutor.recognizeFrame(frameImage, inputParam, completion);
            });
        }
    }

    /**
     * Deletes the database files in the application path.
     *
     * @param context to access the app resources, required
     * @return true if removal was successful
     **/
    @Override
    public boolean removeDatabase(Context context) {
        if (context == null) {
            return false;
        }
        // The application path is derived from the context before removal, so the deletion targets
        // this application's path.
        initApplicationPath(context);
        try {
            return removeExternalResources(applicationPath);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.e(e);
            return false;
        }
    }

    /**
     * Resets customization, process parameters, functionality and RFID scenario to defaults.
     **/
    @Override
    public void resetConfiguration() {
        // Fresh objects replace the old ones, so references obtained earlier from customization(),
        // processParams(), functionality() or rfidScenario() keep pointing at the old settings and
        // no longer affect the reader.
        customizationInstance = new ParamsCustomization();
        processParamInstance = new ProcessParam();
        functionalityInstance = new Functionality();
        rfidScenarioInstance = new RfidScenario();
        clearTempData();
    }

    /**
     * Available RFID scenario.
     **/
    @Override
    public RfidScenario rfidScenario() {
        return rfidScenarioInstance;
    }

    /**
     * Sets the reader device configuration. Only {@link RegDeviceConfigType#DEVICE_7310} is applied;
     * null clears the configuration.
     *
     * @param configTypeArray reader configuration types
     **/
    public void setDeviceConfig(RegDeviceConfigType[] configTypeArray) {
        if (configTypeArray == null) {
            currentDeviceConfig = null;
            return;
        }
        // Only DEVICE_7310 is applied; other entries are ignored. An empty array, or one without
        // DEVICE_7310, leaves the previous configuration in place rather than clearing it. Only
        // null clears it.
        for (RegDeviceConfigType config : configTypeArray) {
            if (config == RegDeviceConfigType.DEVICE_7310)
                currentDeviceConfig = new RegDeviceConfig(RegDeviceConfigType.DEVICE_7310);
        }
    }

    /**
     * Enables or disables core logging; null disables it.
     * @param enable flag to log Document Reader SDK
     **/
    @Override
    public void setEnableCoreLogs(Boolean enable) {
        // Null counts as false. The core flag changes only while the core is loaded, but the
        // Java-side log flag is always updated.
        if (enable == null) {
            if (CoreWrapper.getInstance() != null) {
                CoreWrapper.getInstance().setEnableLogs(false);
            }
            DocumentReader.Instance().LOG.isEnableLog = false;
        } else {
            if (CoreWrapper.getInstance() != null) {
                CoreWrapper.getInstance().setEnableLogs(enable);
            }
            DocumentReader.Instance().LOG.isEnableLog = enable;
        }
    }

    /**
     * Sets onClick event
     *
     * @param listener - onClick event listener
     **/
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * @param completion - callback to handle the result
     * @param calibrationParams TCC parameters
     * @see ITccParamsCompletion for completion handling
     **/
    @Override
    public void setTccParams(TccParams calibrationParams, ITccParamsCompletion completion) {
        // Without a completion nothing is applied and the failure is only logged.
        if (completion == null) {
            DocumentReader.Instance().LOG.d("===ITccParamsCompletion is null===");
            return;
        }
        if (calibrationParams == null) {
            completion.onSetTccParamsCompleted(false, new DocumentReaderException("Input params cannot be null"));
            return;
        }
        // TCC parameters are refused while the executor is processing, and the completion reports
        // false.
        if (coreExecutor.isInProcess()) {
            completion.onSetTccParamsCompleted(false, new DocumentReaderException("Already in process"));
            return;
        }
        coreExecutor.setTccParams(calibrationParams, completion);
    }

    /**
     * Sets callback listener for video encoding; it is held by a weak reference.
     * @param completion callback listener
     **/
    @Override
    public void setVideoEncoderCompletion(IVideoEncoderCompletion completion) {
        // Only a weak reference is kept, so the caller must hold the listener strongly or it may
        // be collected and never called.
        videoEncoderCompletion = new WeakReference<>(completion);
    }

    /**
     * Displays a new activity with a scanning interface.
     *
     * @param context    application-specific context
     * @param config   regular config of document reader
     *
     * @param completion  block with result data
     * @see IDocumentReaderCompletion for completion handling
     **/
    @Override
    public void showScanner(Context context, ScannerConfig config, final IDocumentReaderCompletion completion) {
        if (DocumentReaderValidator.isInvalidInputCheck(completion, config, context)) {
            clearTempData();
            return;
        }
        // A null scenario is stored as an empty string, which differs from recognize(), where the
        // value is passed as is.
        processParams().setScenario((config.getScenario() == null) ? "" : config.getScenario());
        ProxyFunctionality.setOnlineProcessingConfiguration(config.getOnlineProcessingConfig());

        // This check reads the online processing configuration, so it must run after the
        // configuration is set on the line above.
        if (!DocumentReaderValidator.performActivityStartInputCheck(context, completion, isShowing, ProxyFunctionality.getOnlineProcessingConfiguration())) {
            clearTempData();
            return;
        }
        DocumentReaderScenario currentScenario = CoreScenarioUtil.getDefaultScenario(ProxyFunctionality.getOnlineProcessingConfiguration());
        if (!DocumentReaderValidator.isCameraAvailableForUse(context, currentScenario, config.getCameraId())) {
            completion.onCompleted(4, null, new DocumentReaderException(40));
            return;
        }
        try {
            registerCompletion(completion);
            // In manual multipage mode the current session is left untouched, so a new scanner
            // continues the existing session instead of clearing results.
            if (!Instance().functionality().isManualMultipageMode()) {
                isBackendSessionStarted = false;
                // Java binds && tighter than ||, so this reads as capture mode 2, or a backend
                // config with online processing off. In either case no new session is started here
                // and only the log handler is switched with true.
                if (ProxyFunctionality.getCaptureMode(currentScenario) == 2
                        || processParams().backendProcessingConfig != null
                        && !ProxyFunctionality.isOnlineProcessing()) {
                    setLogHandler(true);
                } else {
                    // A busy executor is refused before startNewSession clears the results of the
                    // running process.
                    if (coreExecutor.isInProcess()) {
                        completion.onCompleted(4, null, new DocumentReaderException("Already in process"));
                        return;
                    }
                    startNewSession();
                }
            }
            // Portrait inputs are set before the activity starts so the capture session sees them.
            CoreProcessParamsUtil.livePortrait = config.getLivePortrait();
            CoreProcessParamsUtil.extPortrait = config.getExtPortrait();

            Intent intent = new Intent(context, CameraPermissionsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cameraID", config.getCameraId());
            // The capture activity class is handed to the permissions activity as an extra instead
            // of being started directly.
            intent.putExtra("camActivityType", CaptureActivity3.class);
            context.startActivity(intent);
            // Set only after a successful start, so a failed launch does not block the next
            // showScanner call through the isShowing check.
            isShowing = true;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            clearTempData();
            completion.onCompleted(4, null, new DocumentReaderException(e));
            unregisterReceiver();
        }
    }

    /**
     * Starts a backend session with the current process parameters.
     * If a backend session is already started, only notifies the completion.
     * @param completion optional completion to handle processing status.
     * @see #addDataToPackage(byte[], JSONObject, String, IDocumentReaderAddDataToPackage) to add data to this session
     **/
    public void startBackendSession(final IDocumentReaderBackendProcessing completion) {
        if (!isReady()) {
            LOG.d("Start new session failed: DocumentReader not init");
            return;
        }
        // A second call while a backend session is marked started does not reset anything. It only
        // reports start with a null argument.
        if (isBackendSessionStarted) {
            if (completion != null) {
                completion.onStartProcessing(null);
            }
            return;
        }
        // The session id and the cleared results are replaced under one lock, so the results never
        // carry an id from the previous session.
        synchronized (mutex) {
            videoCaptureSessionGuid = UUID.randomUUID();
            if (documentReaderResults != null) {
                documentReaderResults.clear();
            } else {
                documentReaderResults = new DocumentReaderResults();
            }
            // A backend session always stamps its id on the results, while startNewSessionInternal
            // does so only when processing video is recorded.
            documentReaderResults.videoCaptureSessionId = videoCaptureSessionGuid.toString();
            DocumentReader.Instance().LOG.d("Start new backend session, results cleared");
        }
        isBackendSessionStarted = false;
        coreExecutor.startBackendSession(processParams(), completion);
        setLogHandler(false);
    }

    /**
     * Starts capturing a new page in the current session.
     * @see #startBackendSession(IDocumentReaderBackendProcessing)
     * @see #startNewSession()
     **/
    @Override
    public void startNewPage() {
        if (!isReady()) {
            DocumentReader.Instance().LOG.d("Start new page failed: DocumentReader not init");
            return;
        }

        // The page starts with the current process parameters, so changes made since the session
        // began apply to it.
        coreExecutor.startNewPage(processParams());
    }

    /**
     * Clears the current results and starts a new processing session.
     * @see #startBackendSession(IDocumentReaderBackendProcessing)
     * @see #startNewPage()
     **/
    @Override
    public void startNewSession() {
        // Clearing the flag lets a later startBackendSession open a fresh backend session instead
        // of returning early.
        isBackendSessionStarted = false;
        startNewSessionInternal();
    }

    /**
     * Starts a new session with a new session id and cleared results.
     *
     * @see #startNewSession()
     * @see #startNewPage()
     * @see #startBackendSession(IDocumentReaderBackendProcessing)
     **/
    public void startNewSessionInternal() {
        // If the reader is not ready, nothing is cleared and the previous results and session id
        // stay as they were.
        if (!isReady()) {
            DocumentReader.Instance().LOG.d("Start new session failed: DocumentReader not init");
            return;
        }
        synchronized (mutex) {
            videoCaptureSessionGuid = UUID.randomUUID();
            if (documentReaderResults != null) {
                documentReaderResults.clear();
            } else {
                documentReaderResults = new DocumentReaderResults();
            }
            // The session id is stored in the results only when processing video is recorded;
            // otherwise the field is left unset after clear().
            if (ProxyFunctionality.doRecordProcessingVideo()) {
                documentReaderResults.videoCaptureSessionId = videoCaptureSessionGuid.toString();
            }

            DocumentReader.Instance().LOG.d("Start new session, results cleared");
        }
        coreExecutor.startNewSession(processParams());
        setLogHandler(false);
    }

    /**
     * Finishes the RFID reading activity.
     **/
    @Override
    public void stopRFIDReader(Context context) {
        // Stopping RFID and stopping the scanner both end in the same finishActivity call.
        finishActivity(context);
    }

    /**
     * Finishes activities and closes the scanner.
     *
     * @see #showScanner(Context, ScannerConfig, IDocumentReaderCompletion)
     **/
    @Override
    public void stopScanner(Context context) {
        finishActivity(context);
    }
}
