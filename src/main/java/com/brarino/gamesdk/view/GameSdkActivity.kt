/*
 * Shows a web-based game with an optional toolbar, reading its settings from an InitModel passed
 * in the launching intent. onCreate binds the views, styles the toolbar, applies the locale, then
 * sets up the WebView with a client whose callbacks update the shared pageLoaded and loadFailed
 * flags. Those flags drive refreshViews, which hides the loading bar and shows either the WebView
 * or the error panel. gameUrl builds the page address by appending the model's identifiers, token
 * and language as query parameters.
 */
package com.brarino.gamesdk.view

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renbefen.pegasus.R
import androidx.core.content.ContextCompat
import app.model.InitModel
import java.util.Locale
import view.setVisible

class GameSdkActivity : AppCompatActivity() {
    private lateinit var consError: LinearLayout
    private lateinit var tvError: TextView
    private lateinit var ivBack: ImageView
    private lateinit var LLToolbar: LinearLayout
    private lateinit var wvGameSdk: WebView
    private lateinit var loadingBar: ProgressBar
    /**
     * True only after a main-frame load finished without an error; it decides whether the WebView
     * or the error panel is shown.
     */
    private var pageLoaded = false
    /**
     * Set when a main-frame error arrives and never cleared, so a later onPageFinished still
     * reports failure.
     */
    private var loadFailed = false
    private var initModel: InitModel? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_sdk)
        wvGameSdk = findViewById(R.id.wv_game_sdk)
        consError = findViewById(R.id.cons_error)
        tvError = findViewById(R.id.tv_error)
        loadingBar = findViewById(R.id.loading_bar)
        LLToolbar = findViewById(R.id.const_toolbar)
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener { finish() }

        // The extra stored under the key "parameter" is expected to be an InitModel.
        @Suppress("DEPRECATION")
        initModel = intent.getSerializableExtra("parameter") as InitModel

        val toolbar = initModel?.toolbarModel
        if (toolbar == null) {
            LLToolbar.setVisible(false)
        } else {
            LLToolbar.setVisible(true)
            toolbar.toolbarBackground?.let {
                LLToolbar.setBackgroundColor(
                    ContextCompat.getColor(this, it)
                )
            }
            toolbar.icBack?.let { ivBack.setImageResource(it) }
        }

        // Only the exact value "EN" selects English; any other value, including null, selects
        // Turkish.
        if (initModel?.language == "EN")
            setLanguage("en")
        else
            setLanguage("tr")

        wvGameSdk.settings.javaScriptEnabled = true
        wvGameSdk.webChromeClient = WebChromeClient()
        wvGameSdk.webViewClient = object : WebViewClient() {
            // Returning false lets this WebView load every navigated URL itself rather than
            // passing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // onPageFinished also fires after a failed load, so the outcome depends on whether
                // an error was seen first.
                pageLoaded = !loadFailed
                refreshViews()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors for subresources such as images or scripts are ignored; only a main-frame
                // failure switches to the error panel.
                if (request?.isForMainFrame != true) return
                loadFailed = true
                pageLoaded = false
                refreshViews()
            }
        }
        wvGameSdk.loadUrl(gameUrl(initModel))
        loadingBar.setVisible(true)
    }

    fun gameUrl(initModel: InitModel?): String {
        val baseUrl = initModel?.url
        // Falls back to the default game host when no URL is supplied
        val uriBuilder = if (baseUrl.isNullOrEmpty())
                            Uri.parse("https://play.example/").buildUpon()
                        else Uri.parse(baseUrl).buildUpon()
        // Parameters are appended after any query already in the base URL, so a base ending in
        // ?a=1 becomes ?a=1&game_id=…
        val url = uriBuilder
            .appendQueryParameter("game_id", initModel?.gameID)
            .appendQueryParameter("device_id", initModel?.deviceId)
            .appendQueryParameter("device_type", initModel?.deviceType)
            .appendQueryParameter("token", initModel?.token)
            .appendQueryParameter("lang", initModel?.language)
        return url.build().toString()
    }

    private fun refreshViews() {
        loadingBar.setVisible(false)
        wvGameSdk.setVisible(pageLoaded)
        consError.setVisible(!pageLoaded)
    }

    fun setLanguage(lang: String) {
        // An empty code leaves the locale and the error text unchanged.
        if (lang.equals("", ignoreCase = true)) {
            return
        }
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        // Rereads the error title so it reflects the newly applied locale.
        showErrorTitle()
    }

    fun showErrorTitle() {
        tvError.text = resources.getText(R.string.error_title)
    }

    companion object
}
