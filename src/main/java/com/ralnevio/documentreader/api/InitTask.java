/*
 * Initialises the document reader core on a background thread and reports the licensing outcome.
 * doInBackground loads or creates a persistent user id and registers a UniversalDataTransceiver as
 * the core's sender. It then hands the core the bytes of the bundled resource.dat asset together
 * with the JSON request built by getInputParamsJson. The core's JSON reply fills the shared
 * DocumentReader instance: license, initialization response, version and available scenarios.
 * onPostExecute turns the response code into an optional DocumentReaderException and calls the
 * completion on the main thread.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderInitCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.helpers.Adb;
import com.ralnevio.documentreader.api.internal.params.InitParam;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;
import com.ralnevio.documentreader.api.params.Device7310Config;
import com.ralnevio.documentreader.api.params.DocReaderConfig;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InitTask extends AsyncTask<Void, Object, Void> {

    /**
     * Preference key under which the generated user id is kept across runs, so each init sends the
     * same id.
     */
    private final String USER_ID_KEY = "RGLUserID";

    /**
     * Held weakly so the task does not keep the context alive; get() can return null once the
     * context has been collected.
     */
    public WeakReference<Context> context;
    private BaseDocReaderConfig config;
    private String userId;
    /**
     * Can be replaced through setNewCompletion and is set to null after onPostExecute has invoked
     * it.
     */
    private IDocumentReaderInitCompletion completion;

    /**
     * Licensing result codes read from the core's initialization response. onPostExecute maps each
     * non-zero code listed here to error 100 plus the code. Codes 8 and 9, and any other unlisted
     * value, fall to the default error 3.
     */
    public static class eLicensingResult {
        public static final int lic_OK = 0;
        public static final int lic_LicenseAbsentOrCorrupted = 1;
        public static final int lic_InvalidDate = 2;
        public static final int lic_InvalidVersion = 3;
        public static final int lic_InvalidDeviceID = 4;
        public static final  int lic_InvalidSystemOrAppID = 5;
        public static final int lic_NoCapabilities = 6;
        public static final int lic_NoAuthenticity = 7;
        public static final int lic_NoDatabase = 10;
        public static final int lic_DatabaseIncorrect = 11;
    }

    public InitTask(Context context, BaseDocReaderConfig config, IDocumentReaderInitCompletion completion) {
        this.context = new WeakReference<Context>(context);
        this.config = config;
        this.completion = completion;
    }

    /**
     * Asks the BLE device for its license and blocks the calling thread for up to ten seconds
     * until onGotLicense delivers it. The one-element array lets the anonymous callback hand the
     * bytes back. If no callback arrives in time, or the wait is interrupted, the one-byte array
     * created at initialisation is returned, so null comes back only when the callback itself
     * passes a null licenseContent.
     */
    private byte[] get7310License(Device7310Config config) {
        final byte[][] license = new byte[1][1];
        final CountDownLatch latch = new CountDownLatch(1);

        config.getBleWrapper().readLicense();
        config.getBleWrapper().addCallback(new BleWrapperCallback() {
            @Override
            public void onGotLicense(boolean success, String errorMessage, byte[] licenseContent) {
                config.getBleWrapper().removeCallback(this); // remove this callback after got one
                license[0] = licenseContent;
                latch.countDown();
            }
        });

        try {
            // The boolean returned by await is not checked, so a timeout is handled the same way
            // as a completed wait.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            RegulaLog.d(e);
        }
        return license[0];
    }

    /**
     * Reads the bundled Regula/resource.dat asset byte by byte into memory. If the asset cannot be
     * opened, null is returned. If a read fails partway through, the bytes read so far are
     * returned.
     */
    private byte[] getResourceDat() {
        byte[] buffer;
        try {
            InputStream is = this.context.get().getAssets().open("Regula/resource.dat");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                int b = is.read();
                while (b != -1) {
                    outputStream.write(b);
                    b = is.read();
                }
                is.close();
            } catch (IOException e) {
                RegulaLog.e(e);
            }
            buffer = outputStream.toByteArray();
            return buffer;
        } catch (IOException e) {
            RegulaLog.d(e);
        }
        return null;
    }

    /**
     * Builds the init request. It holds initParam with the storage and application paths, the
     * current core process params plus delayedNNLoad, the blacklist, and systemInfo with the
     * Base64 license, license-update flag, user id and API version. userId must already be set by
     * doInBackground before this runs. Returns null when a 7310 license comes back null.
     */
    public String getInputParamsJson(BaseDocReaderConfig config) {
        JSONObject initObject = new JSONObject();
        JSONObject processParamObject = new JSONObject();
        JSONObject systemInfoObject = new JSONObject();

        try {
            // Starts from the current process params so that delayedNNLoad is merged into them; if
            // parsing fails, the empty object is kept.
            processParamObject = new JSONObject(DocumentReader.Instance().processParams().getCoreJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonUtil.safePutObjectValue(processParamObject, "delayedNNLoad", config.isDelayedNNLoad());

        InitParam initParam = new InitParam(DocumentReader.Instance().storagePath, DocumentReader.Instance().applicationPath);
        JsonUtil.safePutKeyValue(initObject, "initParam", initParam.toJson());
        JsonUtil.safePutObjectValue(initObject, "processParam", processParamObject);
        JsonUtil.safePutObjectValue(initObject, "blacklist", config.getBlackList());
        String licenseString;
        byte[] licenseBytes;
        if (config instanceof Device7310Config) {
            Device7310Config device7310Config = (Device7310Config) config;
            licenseBytes = get7310License(device7310Config);
            if (licenseBytes == null) return null;
            else licenseString = Base64.encodeToString(licenseBytes, Base64.NO_WRAP);
            JsonUtil.safePutKeyValue(systemInfoObject, "license", licenseString);
            // torchId is derived from the BLE hardware id through Adb.fdzk.
            JsonUtil.safePutObjectValue(systemInfoObject, "torchId", Adb.fdzk(device7310Config.getBleWrapper().getHardwareId()));
        } else {
            // Any config that is not a Device7310Config is cast to DocReaderConfig here.
            licenseBytes = ((DocReaderConfig) config).getLicense();
            // NO_WRAP keeps the Base64 text on one line, with no newline characters inside the
            // JSON string.
            licenseString = Base64.encodeToString(licenseBytes, Base64.NO_WRAP);
            JsonUtil.safePutKeyValue(systemInfoObject, "license", licenseString);
        }

        JsonUtil.safePutObjectValue(systemInfoObject, "licenseUpdate", config.isLicenseUpdate());
        JsonUtil.safePutKeyValue(systemInfoObject, "userId", userId);
        JsonUtil.safePutKeyValue(systemInfoObject, "apiVersion", "6.5.7488");

        // Added as a JSON string via toString, unlike processParam, which is put as an object.
        JsonUtil.safePutKeyValue(initObject, "systemInfo", systemInfoObject.toString());

        return initObject.toString();
    }

    @Override
    public Void doInBackground(Void... params) {
        //Get UserId
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context.get());
        // The id is generated only when none is stored and is saved with apply, which writes
        // asynchronously; later runs read back the same value.
        userId = sPref.getString(USER_ID_KEY, null);
        if(userId == null) {
            userId = UUID.randomUUID().toString();
            sPref.edit().putString(USER_ID_KEY, userId).apply();
        }
        // UniversalDataTransceiver is registered as the core's sender
        UniversalDataTransceiver dataTransceiver = new UniversalDataTransceiver();
        // The transceiver is registered with the core and stored on DocumentReader before Process
        // runs, so it is in place for the whole init call.
        CoreWrapper.getInstance().SetSender(dataTransceiver);
        DocumentReader.Instance().universalDataTransceiver = dataTransceiver;
        // Either argument may be null, as described for getResourceDat and getInputParamsJson.
        String resultString = CoreWrapper.getInstance().Process(context.get(),
                12100, getResourceDat(), getInputParamsJson(config));
        RegulaLog.d("License result: " + resultString);

        //parse result
        JSONObject initRes = null;
        try {
            initRes = new JSONObject(resultString);
        } catch (Exception e) {
            RegulaLog.d(e);
        }
        // A reply that is not valid JSON ends the task without touching license, response, version
        // or scenarios, so onPostExecute reports whatever response code initializationResponse
        // already holds.
        if (initRes == null) return null;

        DocumentReader.Instance().license.fromJson(initRes.optJSONObject("license"));
        DocumentReader.Instance().initializationResponse.fromJson(initRes);

        //version
        DocumentReader.Instance().version = DocReaderVersion.fromJson(initRes.optJSONObject("coreInfo"));

        //scenarios
        JSONArray scenarios = initRes.optJSONArray("scenario");
        if (scenarios!=null){
            // Each scenario name is converted by CoreScenarioUtil. Names for which it returns null
            // are skipped, and the rest are appended to the existing availableScenarios list.
            for (int i=0; i<scenarios.length(); i++){
                DocumentReaderScenario coreScenario = CoreScenarioUtil.addNewScenario(scenarios.optString(i));
                if (coreScenario != null){
                    DocumentReader.Instance().availableScenarios.add(coreScenario);
                }
            }
        }

        if (CameraUtil.isWP7Device()) {
            // Extra test scenarios are created only when CameraUtil reports a WP7 device.
            CoreScenarioUtil.createTestScenarios();
        }

        Context currentContext = context != null ? context.get() : null;
        // Native NFC counts as available only when the context is still reachable and the device
        // returns a default NfcAdapter.
        SharedObject.isNativeNfcAvailable = (currentContext != null ? NfcAdapter.getDefaultAdapter(currentContext) : null) != null;
        RegulaLog.d("API version: 6.5.7488");
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        InitializationResponse initializationResponse = DocumentReader.Instance().initializationResponse;
        // Example: response code 2 (lic_InvalidDate) yields error 102, and code 10 yields 110. An
        // unlisted code such as 8 yields error 3. Every branch passes the current isReady value.
        switch (initializationResponse.getResponseCode()) {
            case eLicensingResult.lic_OK:
                completion.onInitCompleted(DocumentReader.Instance().isReady(), null);
                break;
            case eLicensingResult.lic_LicenseAbsentOrCorrupted:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(101,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_InvalidDate:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(102,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_InvalidVersion:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(103,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_InvalidDeviceID:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(104,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_InvalidSystemOrAppID:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(105,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_NoCapabilities:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(106,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_NoAuthenticity:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(107,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_NoDatabase:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(110,
                        initializationResponse.getMessage()));
                break;
            case eLicensingResult.lic_DatabaseIncorrect:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(111,
                        initializationResponse.getMessage()));
                break;
            default:
                completion.onInitCompleted(DocumentReader.Instance().isReady(),
                        new DocumentReaderException(3,
                        initializationResponse.getMessage()));
                break;
        }
        // Clearing the field releases this task's reference to the caller's completion.
        completion = null;
    }

    /**
     * Redirects the result to another completion; this takes effect only if called before
     * onPostExecute reads the field.
     */
    public void setNewCompletion(IDocumentReaderInitCompletion completion) {
        this.completion = completion;
    }
}
