/*
 * Shows a web page in a WebView. The page is built from a bundled HTML template whose placeholders
 * are filled with encrypted user data, a data channel name and a source URL that the view model
 * picks for the launch's URL type. setupViews configures the WebView and then loads the filled
 * template. The URL type, passed in the launch bundle, sets the toolbar title, whether back is
 * shown, and whether the primary button closes the activity or refreshes. A refresh clears all web
 * storage and reloads the template, and pages can start the same refresh through a JavaScript
 * bridge.
 */
package com.lorberix.mea.pegasus.ui.quatetix

import android.annotation.SuppressLint
import android.os.Parcelable
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lorberix.mea.pegasus.databinding.FragmentQuatetixBinding
import com.lorberix.mea.pegasus.ui.common.webview.PGSWebView
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.quatetix.QuateTixRefreshBridge
import app.quatetix.QuateTixUrlType
import app.quatetix.QuateTixUrlProvider
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import unnamed.ExtraDelegate

@AndroidEntryPoint
class QuatetixFragment : Hilt_QuatetixFragment<FragmentQuatetixBinding>(FragmentQuatetixBinding::inflate) {

    /**
     * Reads the URL type that createLaunchIntent stores under KEY_UI_MODEL. If the arguments or
     * that entry are missing, the cast to the non-null type throws.
     */
    val quatetixUrlType: QuateTixUrlType by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as QuateTixUrlType
    }
    override val viewModel: QuateTixUrlProvider by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView.apply {
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            // Keeps the platform's user agent and appends a suffix, so every request from this
            // WebView carries it.
            settings.userAgentString = settings.userAgentString + "/PegasusWebView"
            settings.javaScriptEnabled = true
            // Pages in this WebView can call the bridge as QuatetixAndroidBridge to trigger
            // refreshQuateTix, the same action as the refresh toolbar button.
            addJavascriptInterface(QuateTixRefreshBridge(::refreshQuateTix), "QuatetixAndroidBridge")
        }
    }

    private val webView: PGSWebView
        get() = binding.fragmentQuatetixWebView

    override fun FragmentQuatetixBinding.setupViews() {
        // Configuration runs first so the clients, JavaScript and the bridge are in place before
        // the template's scripts start.
        configureWebView()
        loadHtml()
    }

    private fun loadHtml() {
        // Using the asset path as base URL gives the inline HTML a file origin, so relative
        // references resolve inside the asset folder.
        webView.loadDataWithBaseURL(
            "file:///android_asset/quatetix.html",
            loadTemplate(),
            "text/html",
            "UTF-8",
            null,
        )
    }

    private fun refreshQuateTix() {
        // Clears web storage for every origin, not just this page, before the template is rebuilt
        // with fresh values.
        WebStorage.getInstance().deleteAllData()
        loadHtml()
    }

    /**
     * The getter builds a new model on each access from the current URL type.
     */
    override val toolbarModel: ToolbarModel
        get() = ToolbarModel(
            title = LocalizedStrings.getString(
                when (quatetixUrlType) {
                    QuateTixUrlType.QUATETIX_HOME_PAGE -> R.string.pegasusPlus_quatetix_header_text
                    QuateTixUrlType.QUATETIX_MORE_OPTIONS -> R.string.general_contactInfo_QuateTix_title
                }
            ),
            displayBack = quatetixUrlType == QuateTixUrlType.QUATETIX_MORE_OPTIONS,
            toolbarPrimaryActionType = ActionButtonWithIcon(
                actionIcon = when (quatetixUrlType) {
                    QuateTixUrlType.QUATETIX_HOME_PAGE -> R.drawable.v2_ic_line_x_small_cross
                    QuateTixUrlType.QUATETIX_MORE_OPTIONS -> R.drawable.ic_line_x_small_quatetix_refresh
                },
                tint = R.color.grey_base,
                onClick = when (quatetixUrlType) {
                    // The home page button finishes the hosting activity, while more options
                    // refreshes and relies on back navigation to leave.
                    QuateTixUrlType.QUATETIX_HOME_PAGE -> requireActivity()::finish
                    QuateTixUrlType.QUATETIX_MORE_OPTIONS -> ::refreshQuateTix
                },
            ),
        )

    // Reads the asset template and fills in its user data, data channel and source URL placeholders
    private fun loadTemplate(): String {
        // The stream is closed after reading. Each replace swaps every occurrence of its
        // placeholder and leaves the text unchanged if none is found.
        return requireContext().assets.open("quatetix.html").bufferedReader().use { it.readText() }
            .replace("%USER_DATA%", viewModel.getEncryptedUserData())
            .replace("%DATA_CHANNEL%", DataChannel.Companion.channelName())
            .replace("%SOURCE_URL%", viewModel.getQuatetixUrl(quatetixUrlType))
    }

    companion object {

        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * A null containerClass falls back to PgsContentModalActivity as the host.
         */
        fun createLaunchIntent(
            quateTixUrlType: QuateTixUrlType,
            containerClass: Class<*>? = null,
        ) = PgsNavigationEvent(
            activityClass = containerClass ?: PgsContentModalActivity::class.java,
            bundle = bundleOf(KEY_UI_MODEL to quateTixUrlType),
            contentModalType = ContentModalType.QUATETIX,
        )

        /**
         * Creates the fragment without arguments, but quatetixUrlType still needs KEY_UI_MODEL in
         * them.
         */
        fun newInstance() = QuatetixFragment()
    }
}
