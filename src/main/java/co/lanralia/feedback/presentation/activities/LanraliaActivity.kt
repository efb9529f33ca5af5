/*
 * Shows a feedback web page in a WebView, either full screen with its own toolbar or inside a
 * bottom sheet, depending on the view-mode extra. onCreate reads language, encoded responses and
 * title styling from the intent extras. It builds the page URL from the SDK manager's feedback URL
 * plus cached node, customer and flow values, then configures the WebView and loads the page. A
 * file input on the page reaches onShowFileChooser, which stores the WebView callback, checks
 * storage and camera permissions and opens a chooser offering a document pick and a camera
 * capture. The answer comes back through onActivityResult, or through onRequestPermissionsResult
 * after a permission prompt, and page messages posted to the window are forwarded to a JavaScript
 * interface named Android.
 */
package co.lanralia.feedback.presentation.activities

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import app.base.BaseActivity
import app.feedback.web.BottomSheetWebView
import app.feedback.web.WebInterface
import androidx.core.content.ContextCompat
import com.renbefen.pegasus.R
import lanralia.sdk.DisplayOnceStore
import lanralia.sdk.Logger2
import lanralia.sdk.StringResolver
import lanralia.sdk.ViewMode
import app.share.LanraliaSdk
import app.widget2.MobileCache
import app.widget2.TriggerCache
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class LanraliaActivity : BaseActivity() {
    companion object {
        private const val DEBUG_TAG = "LanraliaActivity"
        private const val FILE_REQUEST_CODE = 1
    }

    /**
     * The pending WebView file-chooser callback, held from onShowFileChooser until a result
     * handler answers it once and sets it back to null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * String form of the content URI the camera intent writes to; onActivityResult uses it when
     * the returned intent carries no data string.
     */
    private var cameraPhotoPath: String? = null
    private var webView: WebView? = null
    private var initialIndex: Int = 0
    private var lang: String? = null
    /**
     * Appended unchanged as the responses query parameter.
     */
    private var base64Responses: String? = null
    /**
     * Set in onCreate and extended in loadFeedbackUrl; when there is no cache entry or no feedback
     * URL it stays null and no page is loaded.
     */
    private var url: String? = null

    var sessionConfig: TriggerCache? = null

    private var container: RelativeLayout? = null

    private var titleText: String? = null
    private var titleTextSize: Float? = null
    private var titleTextStyle: Int? = null
    private var titleTextColor: Int? = null
    private var titleBackgroundColor: Int? = null
    private var titleTypeface: Typeface? = null
    private var titleFontStyle: String? = null
    /**
     * DEFAULT selects the full-screen layout; every other value selects the bottom sheet.
     */
    private var viewMode: ViewMode = ViewMode.DEFAULT

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView?) {
        // The WebView must not be null; both callers pass the view found in the layout or in the
        // bottom sheet.
        webView!!.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            databaseEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            // The "LanraliaSDK; " prefix is added only when no title was passed. This relies on
            // onCreate reading titleText from the extras before calling here.
            userAgentString = if (titleText.isNullOrBlank()) "LanraliaSDK; $userAgentString" else userAgentString
            builtInZoomControls = true
            displayZoomControls = false
        }
        // Remote debugging of web contents is enabled only when the application's FLAG_DEBUGGABLE
        // bit is set.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        // This sets the client on the field, so callers assign this.webView first, as both
        // branches of onCreate do; setUpWebViewCallbacks, called right after, replaces this client
        // with one that also injects the message bridge.
        this.webView!!.setWebViewClient(WebViewClient())
    }

    /**
     * Adds customer, flow, language and responses parameters with '&', relying on url already
     * having a query, which appendParam gives it through node_id. Blank customer or flow ids are
     * skipped, while language and responses are added whenever they are non-null. Example: a base
     * of a/f with node n1, customer c9 and lang de becomes a/f?node_id=n1&creator_id=c9&lang=de.
     */
    private fun loadFeedbackUrl() {
        val currentCustomerId = sessionConfig?.customerId
        if (currentCustomerId != null && currentCustomerId.isNotBlank()) {
            url = url?.plus("&creator_id=$currentCustomerId")
        }

        val currentFlowId = sessionConfig?.flowId
        if (currentFlowId != null && currentFlowId.isNotBlank()) {
            url = url?.plus("&flow_id=$currentFlowId")
        }

        lang?.let { url = url?.plus("&lang=$it") }
        base64Responses?.let { url = url?.plus("&responses=$base64Responses") }
        url?.let { webView!!.loadUrl(it) }
        // Store the displayed state
        DisplayOnceStore.saveDisplayState(true)
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_$timeStamp"
        return File( "${applicationContext.cacheDir}${File.separator}$imageFileName.jpg")
    }

    /**
     * Permission counts as granted only when storage write is held and either camera is held or
     * the build fingerprint contains "emu64", which skips the camera check. Otherwise it requests
     * storage then camera with request code 1 and returns false, and the chooser opens later from
     * onRequestPermissionsResult. DisplayOnceStore.grantFilePermission runs when the request is
     * made, before the user answers.
     */
    fun checkFilePermissions(): Boolean {
        val isPermissionGranted = (ContextCompat.checkSelfPermission(this,
            permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED).and(
            (Build.FINGERPRINT.contains("emu64") || (ContextCompat.checkSelfPermission(this,
                permission.CAMERA) == PackageManager.PERMISSION_GRANTED))
        )
        if (!isPermissionGranted) {
            ActivityCompat.requestPermissions(this, arrayOf(permission.WRITE_EXTERNAL_STORAGE,
                permission.CAMERA), 1)
            DisplayOnceStore.grantFilePermission()
        }
        return isPermissionGranted
    }

    fun openFileChooser() {
        // FileProvider resolves URIs under the authority "<package>.provider"; getUriForFile
        // throws if no provider with that authority covers the cache directory.
        val authority = "${applicationContext.packageName}.provider"

        var imageCaptureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera option is kept only when some activity handles ACTION_IMAGE_CAPTURE and a
        // target file was produced; otherwise the intent becomes null and the initial-intents
        // array stays empty.
        if (imageCaptureIntent!!.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            var photoURI: Uri? = null
            try {
                photoFile = createImageFile()
                photoURI = FileProvider.getUriForFile(this, authority, photoFile)
                imageCaptureIntent.putExtra("PhotoPath", cameraPhotoPath)
            } catch (ex: IOException) {
                Logger2.log(DEBUG_TAG, "Something get wrong when get file")
            }
            if (photoFile != null) {
                // The stored value is the content URI, not a file path, so onActivityResult can
                // parse it straight back into a Uri.
                cameraPhotoPath = photoURI.toString()
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            } else {
                imageCaptureIntent = null
            }
        }

        val mimeTypes = arrayOf("application/pdf", "image/*")
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).also {
            it.addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type together with EXTRA_MIME_TYPES lets the picker narrow its list to
            // PDFs and images.
            it.type = "*/*"
            it.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }

        val intentArray: Array<Intent> = if (imageCaptureIntent != null) arrayOf(imageCaptureIntent) else arrayOf()
        val chooserIntent = Intent(Intent.ACTION_CHOOSER).also {
            it.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            it.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            it.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        }
        // The result comes back to onActivityResult under FILE_REQUEST_CODE.
        startActivityForResult(chooserIntent, FILE_REQUEST_CODE)
    }
    /**
     * Joins with '?' when url has no query yet, else with '&'. Example: ("a/f", "n1", "node_id")
     * gives "a/f?node_id=n1", and ("a/f?x=1", "n1", "node_id") gives "a/f?x=1&node_id=n1".
     */
    fun appendParam(url: String, param: String, paramKey: String) : String {
        val currentParam = url.indexOf("?")

        return if (currentParam != -1) {
            "$url&$paramKey=$param"
        } else {
            "$url?$paramKey=$param"
        }
    }

    @SuppressLint("AddJavascriptInterface")
    fun setUpWebViewCallbacks() {
        // Exposes WebInterface to page scripts as window.Android; the script injected below calls
        // its receiveMessage.
        webView?.addJavascriptInterface(WebInterface(this, webView!!), "Android")
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // After each page load, installs a listener that forwards every window message
                // event's data, JSON-stringified, to Android.receiveMessage.
                webView!!.loadUrl("javascript:(function() {window.addEventListener ('message', function(event) { Android.receiveMessage(JSON.stringify(event.data));});})()")
            }
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(cm)
            }

            @SuppressLint("QueryPermissionsNeeded")
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                // A chooser still pending is answered with null before the new callback replaces
                // it, so no earlier callback is left unanswered.
                if (this@LanraliaActivity.filePathCallback != null) {
                    this@LanraliaActivity.filePathCallback?.onReceiveValue(null)
                }
                this@LanraliaActivity.filePathCallback = filePathCallback
                if(checkFilePermissions()) {
                    openFileChooser()
                }
                // Returning true tells WebView this activity will answer the callback, even while
                // a permission prompt is still open.
                return true
            }
        }
    }

    /**
     * Only the chooser request with a pending callback is handled here; everything else goes to
     * super. A data string from the picker wins; otherwise the stored camera URI is used, as when
     * the camera wrote to EXTRA_OUTPUT and returned no data. A cancel or other result code sends
     * null, which the page sees as no file chosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var results: Array<Uri>? = null

        // Check that the response is a good one
        if (requestCode == FILE_REQUEST_CODE && filePathCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (cameraPhotoPath != null) {
                        results = arrayOf(Uri.parse(cameraPhotoPath))
                    }
                } else {
                    val dataString = data.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    } else if (cameraPhotoPath != null) {
                        results = arrayOf(Uri.parse(cameraPhotoPath))
                    }
                }
            }
            filePathCallback?.onReceiveValue(results)
            // Clearing it stops a later result from answering the same callback twice.
            filePathCallback = null
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Resize mode shrinks the window for the soft keyboard so web form fields stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        try {
            // requestWindowFeature only works before content is set; it can throw, so a failure is
            // only logged.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            Logger2.log(DEBUG_TAG, e.message.toString())
        }

        sessionConfig = TriggerCache.get()

        // With no SDK manager the activity finishes, and url stays null because the feedback URL
        // comes from that manager.
        if (LanraliaSdk.manager == null) {
            finish()
        }

        val receivedBundle: Bundle? = intent.extras
        if (receivedBundle != null) {
            receivedBundle.getString("lang")?.let { lang = it }
            receivedBundle.getString("base64String")
                ?.let { base64Responses = it }

            // getInt returns 0 for a missing key, and an unknown id falls back to DEFAULT.
            val defaultViewCode = receivedBundle.getInt("defaultViewMode")
            viewMode = ViewMode.fromId(defaultViewCode) ?: ViewMode.DEFAULT

            receivedBundle.getString("titleText")
                ?.let { titleText = it }
            // Missing extras give 22 as the title size, style 0 (normal), black text and a
            // background of 0, which as a color is fully transparent.
            titleTextSize = receivedBundle.getFloat("titleTextSize", 22f)
            titleTextStyle = receivedBundle.getInt("titleTextStyle")
            titleTextColor = receivedBundle.getInt("titleTextColor", Color.BLACK)
            titleBackgroundColor = receivedBundle.getInt("titleBackgroundColor")
            receivedBundle.getString("titleFontStyle")?.let { titleFontStyle = it }
        }

        MobileCache.get()?.let {
            it.radius?.let { radius -> initialIndex = radius.toInt() }
            val pluginManager = LanraliaSdk.manager
            val feedbackUrl = pluginManager?.feedbackUrl
            url = if (feedbackUrl != null)
                // url becomes the feedback URL with node_id added through appendParam; the cached
                // nodeId must not be null here.
                appendParam(feedbackUrl, it.nodeId!!, "node_id") else null
        }

        if(viewMode == ViewMode.DEFAULT) {
            // The theme is set before setContentView so that it applies to the inflated views.
            setTheme(R.style.Lanralia_Theme_Action_Bar_Transparent)
            setContentView(R.layout.activity_lanralia)
            this.webView = findViewById(R.id.full_screen_web_view)
            configureWebView(this.webView)

            // Toolbar for default fullscreen mode (embedded in activity_lanralia)
            val toolbar = findViewById<Toolbar>(R.id.toolbar_default)
            val title = toolbar.findViewById<TextView>(R.id.toolbar_title_default)
            setSupportActionBar(toolbar)
            title.text = titleText
            title.textSize = titleTextSize!!
            // Set font
            titleFontStyle?.let {
                // The font style string is used as an asset path for the typeface file.
                titleTypeface = Typeface.createFromAsset(assets, it)
            }

            // Set background for toolbar
            supportActionBar?.setBackgroundDrawable(ColorDrawable(titleBackgroundColor!!))
            // A null typeface with a style falls back to the default family in that style.
            title.setTypeface(titleTypeface, titleTextStyle!!)
            title.setTextColor(titleTextColor!!)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            // Without a title the toolbar is hidden, matching the rule in configureWebView that
            // adds the user-agent prefix only when there is no title.
            if(titleText.isNullOrBlank()) supportActionBar?.hide()

            // Register a main-thread handler
            val handler = Handler(Looper.getMainLooper())
            // A main-looper Handler is published through BottomSheetWebView.HandlerHolder before
            // the page is loaded.
            BottomSheetWebView.HandlerHolder.setHandler(handler)
            setUpWebViewCallbacks()
            loadFeedbackUrl()
        } else {
            // Bottom sheet view
            container = findViewById(R.id.container)
            val bottomSheetWebView = BottomSheetWebView(this,this, titleText)
            bottomSheetWebView.mContext = this
            // In the bottom sheet the WebView is configured and loaded before its toolbar is
            // styled and the dialog is shown.
            webView = bottomSheetWebView.findCachedView(R.id.webView) as WebView?
            configureWebView(webView)
            setUpWebViewCallbacks()
            loadFeedbackUrl()
            titleFontStyle?.let {
                titleTypeface = Typeface.createFromAsset(assets, it)
            }
            bottomSheetWebView.setupToolbar(titleText, titleTextSize, titleTextStyle, titleTextColor, titleBackgroundColor, titleTypeface)

            bottomSheetWebView.mBottomSheetDialog.show()
        }

        super.onCreate(savedInstanceState)

        LanraliaSdk.manager?.analytics
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        LanraliaSdk.manager?.analytics
        // Pending work posted through CallbackHolder is removed and both static references
        // cleared, so they no longer point at a handler or runnable once the activity is gone.
        container = null
        CallbackHolder.handler?.let {
            CallbackHolder.runnable?.let { handler -> it.removeCallbacks(handler) }
        }
        CallbackHolder.handler = null
        CallbackHolder.runnable = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The close item finishes the activity; every item returns true, marking it as
            // handled.
            R.id.closeButtonItem -> finish()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // On pause the pending runnable is removed but both references are kept, so onDestroy can
        // still clear them.
        val handler = CallbackHolder.handler
        handler?.let {
            val runnable = CallbackHolder.runnable
            runnable?.let { run -> it.removeCallbacks(run) }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // -1 is PERMISSION_DENIED, so the chooser opens only when every requested permission was
        // granted.
        if (!grantResults.contains(-1)) {
            openFileChooser()
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            // Indexes 0 and 1 follow the request order in checkFilePermissions, storage then
            // camera. Each message prefers its own named string resource, then the general
            // file-permission string, then fixed English text.
            val message = when {
                (grantResults[0] == -1) && (grantResults[1] == -1) ->
                    StringResolver.getStringByName(this,"lanralia_file_permission")
                        ?: "File (Camera/Storage) access has been denied"
                grantResults[0] == -1 -> StringResolver.getStringByName(this,"lanralia_storage_permission")
                    ?: StringResolver.getStringByName(this,"lanralia_file_permission")
                    ?: "Storage access has been denied"
                grantResults[1] == -1 -> StringResolver.getStringByName(this,"lanralia_camera_permission")
                    ?: StringResolver.getStringByName(this,"lanralia_file_permission")
                    ?: "Camera access has been denied"
                else -> "Access has been denied"
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Process-wide static slots for a Handler and a Runnable; this activity only cancels and
     * clears them in onPause and onDestroy.
     */
    class CallbackHolder {
        companion object {
            var handler: Handler? = null
            var runnable: Runnable? = null
        }
    }
}
