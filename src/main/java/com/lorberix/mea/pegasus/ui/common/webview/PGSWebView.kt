/*
 * Applies XML layout attributes to a WebView's settings when the view is built. The init block
 * passes the constructor's attribute set to configureWebSettings. That method reads each
 * PGSWebView styleable value and writes it into WebSettings, using in-code defaults for any
 * attribute the layout leaves out.
 */
package com.lorberix.mea.pegasus.ui.common.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import app.flow2.InstanceHolder
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

open class PGSWebView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    WebView(context, attributeSet) {

    companion object {

        /**
         * Fallback for mixedContentMode when the layout sets none; getInt passes any XML value
         * through unchanged.
         */
        private const val MIXED_CONTENT_MODE_DEFAULT = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    /**
     * Runs for every constructor that JvmOverloads generates, after the WebView superclass is
     * built, so settings is already usable.
     */
    init {
        configureWebSettings(context, attributeSet)
    }

    fun configureWebSettings(context: Context, attributeSet: AttributeSet?) {
        val holder = InstanceHolder
        val attr: IntArray = PGSPhoneNumberViewStyleable.PGSWebView
        // With no attribute set, as when the view is built from code, nothing is changed and
        // WebView's own defaults remain.
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, attr)
            val webSettings = settings
            webSettings.javaScriptEnabled = typedArray.getBoolean(PGSPhoneNumberViewStyleable.PGSWebView_javaScriptEnabled, true)
            webSettings.javaScriptCanOpenWindowsAutomatically = typedArray.getBoolean(
                PGSPhoneNumberViewStyleable.PGSWebView_javaScriptCanOpenWindowsAutomatically,
                true
            )
            webSettings.domStorageEnabled =
                typedArray.getBoolean(PGSPhoneNumberViewStyleable.PGSWebView_domStorageEnabled, true)
            webSettings.builtInZoomControls =
                typedArray.getBoolean(PGSPhoneNumberViewStyleable.PGSWebView_builtInZoomControls, true)
            webSettings.displayZoomControls =
                typedArray.getBoolean(PGSPhoneNumberViewStyleable.PGSWebView_displayZoomControls, false)
            webSettings.saveFormData = typedArray.getBoolean(PGSPhoneNumberViewStyleable.PGSWebView_saveFormData, false)
            webSettings.mixedContentMode = typedArray.getInt(
                PGSPhoneNumberViewStyleable.PGSWebView_mixedContentMode,
                MIXED_CONTENT_MODE_DEFAULT
            )
            // Recycle only after the last read; the TypedArray must not be used afterwards.
            typedArray.recycle()
        }
    }
}
