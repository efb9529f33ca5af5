/*
 * Wraps the document reader library for the app. initialize loads the raw configuration bytes,
 * sets the processing scenario and the scanner's look and buttons, and reports the outcome through
 * callbacks. scan then opens the scanner and turns its action code into a success or error
 * callback. Every call goes through the shared DocumentReader.Instance(), on which the init block
 * starts a new session when the object is first accessed. Two tooltip flags persist in a dedicated
 * preference file, and hasRequiredHardware checks device features.
 */
package app.document

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import app.cards2.PreferenceStore
import app.context.AppContextProvider
import app.flow2.ResourceUtils
import app.localization.getString
import app.util4.allTrue
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.DocumentReader
import com.ralnevio.documentreader.api.config.ScannerConfig
import com.ralnevio.documentreader.api.errors.DocumentReaderException
import com.ralnevio.documentreader.api.params.DocReaderConfig
import com.ralnevio.documentreader.api.results.DocumentReaderResults

/**
 * Helper object for document reading functionalities
 */
object DocumentReaderHelper2 {
    /**
     * Backed by a preference file named PREF_FILE_DOCUMENT_READER, opened with the application
     * context rather than an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private val preferences = (PreferenceStore(AppContextProvider.get().applicationContext, "PREF_FILE_DOCUMENT_READER"))

    /**
     * Runs once, on the first access to any member of this object, including the tooltip flags, so
     * a session starts even if initialize is never called.
     */
    init {
        DocumentReader.Instance().startNewSession()
    }

    /**
     * Each get and set goes straight to the preference store; this object caches nothing.
     */
    var isTooltipShown: Boolean
        get() = preferences.getBoolean("KEY_DOC_READER_TOOLTIP_SHOWN")
        set(value) {
            preferences.putBoolean("KEY_DOC_READER_TOOLTIP_SHOWN", value)
        }

    var isVisaTooltipShown: Boolean
        get() = preferences.getBoolean("KEY_DOC_READER_VISA_TOOLTIP_SHOWN")
        set(value) {
            preferences.putBoolean("KEY_DOC_READER_VISA_TOOLTIP_SHOWN", value)
        }

    fun readRegulaData(context: Context): ByteArray {
        // Reads the raw resource into memory; these bytes become the DocReaderConfig passed to
        // initializeReader.
        val stream = context.resources.openRawResource(R.raw.regula)
        val rawResource = ByteArray(stream.available())
        stream.read(rawResource)
        return rawResource
    }

    /**
     * Initialize the document reader
     */
    fun initialize(
        context: Context,
        scenario: String = "Mrz",
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Configuration runs inside the completion callback, so onSuccess or onError fires only
        // after the library reports whether initialization worked.
        DocumentReader.Instance().initializeReader(context, DocReaderConfig(readRegulaData(context))) { isInitializeSuccess: Boolean, error: DocumentReaderException? ->
            if (!isInitializeSuccess) {
                // Falls back to a localized generic message when the library gives no error text.
                onError(error?.localizedMessage ?: getString(R.string.general_documentReader_errorMessage))
            } else {
                val documentReader = DocumentReader.Instance()
                documentReader.processParams().apply {
                    // The scenario defaults to "Mrz", but scan builds its own ScannerConfig with
                    // "Mrz" whatever was set here.
                    this.scenario = scenario
                }
                // Visual settings: status and result messages, a help animation with a preview
                // drawable, a background mask, and app colors for the indicator and result
                // background.
                documentReader.customization().edit()
                    .setShowStatusMessages(true)
                    .setShowResultStatusMessages(true)
                    .setResultStatusBackgroundColor(ResourceUtils.getColorHex(R.color.base))
                    .setShowHelpAnimation(true)
                    .setShowNextPageAnimation(false)
                    .setActivityIndicatorColor(ResourceUtils.getColorHex(R.color.c_ffffff))
                    .setShowBackgroundMask(true)
                    .setHelpAnimationImage(ResourceUtils.getDrawable(R.drawable.ic_document_reader_preview))
                    .apply()
                // Only the torch and close buttons are shown; the capture, frame change and
                // skip-next-page buttons are hidden.
                documentReader.functionality().edit().setOrientation(2)
                    .setShowTorchButton(true)
                    .setShowCloseButton(true)
                    .setShowCaptureButton(false)
                    .setShowChangeFrameButton(false)
                    .setShowSkipNextPageButton(false)
                    .setPictureOnBoundsReady(false)
                    .apply()
                // Called last, after both the customization and functionality edits are applied.
                onSuccess()
            }
        }
    }

    /**
     * Scan a document
     */
    fun scan(context: Context, onSuccess: (DocumentReaderResults) -> Unit, onError: (String) -> Unit) {
        val scannerConfig = ScannerConfig.Builder("Mrz").build()
        DocumentReader.Instance().showScanner(context, scannerConfig) { action: Int, results: DocumentReaderResults?, error: DocumentReaderException? ->
            val errorMessage = error?.localizedMessage ?: getString(R.string.general_documentReader_scan_errorMessage)
            // The error message is resolved before branching, with a localized fallback when there
            // is no exception text. Action 3 and any code other than 0 or 4 trigger no callback,
            // so the caller may receive neither.
            when (action) {
                3 -> Unit

                4 -> {
                    onError(errorMessage)
                }

                0 -> {
                    // Action 0 counts as success only when text fields were extracted; results
                    // without them go to onError.
                    if (results?.textResult?.fields != null) {
                        onSuccess(results)
                    } else {
                        onError(errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Check if the device has required hardware for document reading
     */
    fun hasRequiredHardware(context: Context): Boolean {
        val packageManager = context.packageManager
        // Four hasSystemFeature queries (camera, autofocus, accelerometer and Bluetooth) are
        // combined by allTrue into one answer.
        return allTrue(
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA),
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS),
            packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER),
            packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
        )
    }
}
