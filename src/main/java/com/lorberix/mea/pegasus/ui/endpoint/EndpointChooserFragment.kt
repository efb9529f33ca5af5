/*
 * Lets the user pick the MW, CMS and manage-booking endpoints plus an HTTP proxy, then saves and
 * applies them. setupViews builds the chooser views, loads the current values from NetworkSettings
 * and wires every listener, so it must run before any handler. The MW value is shared state: the
 * MW choosers, the custom text field and the description view are kept in step through
 * setButterflyEndpoint, applyEndpointToChoosers and setCustomMwText. Saving checks all three
 * endpoints, then rebuilds both Retrofit clients with the new proxy, writes the endpoints and
 * resets cached content.
 */
package com.lorberix.mea.pegasus.ui.endpoint

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.BuildEnvironment
import app.localization.LocalizationHelper
import app.localization.LocalizationUpdater
import app.campaign.CampaignRepository
import app.content.ImageRepository
import endpoints.EndpointConfig
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.network3.NetworkSettings
import app.ui.binding.FragmentEndpointChooserBinding
import app.util4.isNotNullOrEmpty
import app.util4.toIntOrDefault
import animation.animateHeight
import animation.clearText
import extensions.createProxy
import extensions.proxyHostName
import extensions.proxyPort
import animation.setVisible
import endpoint.chooser.EndpointChooserItemUIModel
import endpoint.chooser.EndpointChooserItemView
import endpoint.chooser.EndpointChooserViewModel
import network.RetrofitProvider
import network2.RetrofitProviderImpl
import network.api.RetrofitServiceCache
import ui.animation.AnimationHelper2
import java.net.Proxy
import javax.inject.Inject

@AndroidEntryPoint
class EndpointChooserFragment : Hilt_EndpointChooserFragment<FragmentEndpointChooserBinding>(FragmentEndpointChooserBinding::inflate) {

    companion object {

        fun newInstance() = EndpointChooserFragment()

        /**
         * Navigation event that opens this screen inside PgsContentModalActivity with the
         * ENDPOINT_CHOOSER modal type.
         */
        fun getScreenConfig(): PgsNavigationEvent {
            return PgsNavigationEvent(PgsContentModalActivity::class.java, contentModalType = ContentModalType.ENDPOINT_CHOOSER)
        }
    }

    /**
     * Whether the MW chooser group and custom endpoint card are shown; starts false and is flipped
     * by onProxyToggleClick after the views are updated.
     */
    private var mwExpanded = false
    /**
     * Whether the proxy section is expanded; flipped by onCustomProxyToggleClick before it
     * animates.
     */
    private var proxyExpanded = false

    // Set while the custom MW field is filled from code, so the text watcher ignores the change
    private var updatingCustomField = false

    /**
     * Source of the initial endpoint and proxy values and target of every saved value.
     */
    @Inject
    lateinit var networkConfig: NetworkSettings

    /**
     * Both Retrofit providers are used only in applyProxyConfig, to rebuild clients that route
     * through the new proxy.
     */
    @Inject
    lateinit var pgsRetrofitClient: RetrofitProvider

    @Inject
    lateinit var cmsRetrofitClient: RetrofitProviderImpl

    override val viewModel by viewModels<EndpointChooserViewModel>()

    /**
     * Currently chosen MW endpoint; written only through setButterflyEndpoint so the description
     * view always shows the same value.
     */
    private var butterflyEndpoint = ""
    private var cmsEndpoint = ""
    private var manageBookingEndpoint = ""

    private fun withTrailingSlash(endpoint: String?): String {
        return endpoint?.trimEnd('/')?.plus('/') ?: ""
    }

    /**
     * Returns null when no CMS endpoints are configured, and setupViews then adds no CMS row at
     * all.
     */
    private fun createCmsChooser(): EndpointChooserItemView? {
        return if (EndpointConfig.cmsEndpoints().isNotEmpty()) {
            EndpointChooserItemView(requireContext()).apply {
                bindUiModel(
                    EndpointChooserItemUIModel(
                        title = "CMS Selection",
                        endpoints = EndpointConfig.cmsEndpoints(),
                        visibleOnStart = true,
                        isCmsSelection = true,
                        onEndpointSelected = ::onCMSEndpointSelected
                    )
                )
            }
        } else null
    }

    /**
     * Same pattern as the CMS chooser: null when the list is empty, so the row is skipped.
     */
    private fun createManageBookingChooser(): EndpointChooserItemView? {
        return if (EndpointConfig.manageBookingEndpoints().isNotEmpty()) {
            EndpointChooserItemView(requireContext()).apply {
                bindUiModel(
                    EndpointChooserItemUIModel(
                        title = "Manage Booking Redirection Endpoint",
                        endpoints = EndpointConfig.manageBookingEndpoints(),
                        visibleOnStart = true,
                        onEndpointSelected = ::onManageBookingRedirectionEndpointSelected
                    )
                )
            }
        } else null
    }

    /**
     * Holds only the MW choosers; the CMS and manage-booking views are kept out so MW selection
     * sync and the MW expand toggle never touch them.
     */
    private var endpointChoosers: List<EndpointChooserItemView> = emptyList()

    /**
     * Order of the list is the order on screen, because setupViews inserts each view at its index
     * plus two. A test build gets E5, S1, Feature Test, External and Live MW, each only if
     * non-empty; any other build gets only External.
     */
    private fun buildEndpointChoosers() {
        val isDebug = BuildEnvironment.isTestBuild()
        endpointChoosers = buildList {
            if (isDebug) {
                if (EndpointConfig.e5Endpoints().isNotEmpty()) {
                    add(
                        EndpointChooserItemView(requireContext()).apply {
                            bindUiModel(
                                EndpointChooserItemUIModel(
                                    title = "E5 Endpoints",
                                    endpoints = EndpointConfig.e5Endpoints(),
                                    onEndpointSelected = ::onMwEndpointSelected
                                )
                            )
                        }
                    )
                }
                if (EndpointConfig.s1Endpoints().isNotEmpty()) {
                    add(
                        EndpointChooserItemView(requireContext()).apply {
                            bindUiModel(
                                EndpointChooserItemUIModel(
                                    title = "S1 Endpoints",
                                    endpoints = EndpointConfig.s1Endpoints(),
                                    onEndpointSelected = ::onMwEndpointSelected
                                )
                            )
                        }
                    )
                }
                if (EndpointConfig.featureTestEndpoints().isNotEmpty()) {
                    add(
                        EndpointChooserItemView(requireContext()).apply {
                            bindUiModel(
                                EndpointChooserItemUIModel(
                                    title = "Feature Test Endpoints",
                                    endpoints = EndpointConfig.featureTestEndpoints(),
                                    onEndpointSelected = ::onMwEndpointSelected
                                )
                            )
                        }
                    )
                }
            }

            if (EndpointConfig.externalEndpoints().isNotEmpty()) {
                add(
                    EndpointChooserItemView(requireContext()).apply {
                        bindUiModel(
                            EndpointChooserItemUIModel(
                                title = "External Endpoints",
                                endpoints = EndpointConfig.externalEndpoints(),
                                onEndpointSelected = ::onMwEndpointSelected
                            )
                        )
                    }
                )
            }

            // Live MW is also test-build only, but is checked after External so it lands below it.
            if (isDebug && EndpointConfig.liveMwEndpoints().isNotEmpty()) {
                add(
                    EndpointChooserItemView(requireContext()).apply {
                        bindUiModel(
                            EndpointChooserItemUIModel(
                                title = "Live MW",
                                endpoints = EndpointConfig.liveMwEndpoints(),
                                onEndpointSelected = ::onMwEndpointSelected
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * The stored values are read before any chooser or text field is filled, and the custom field
     * is filled before its watcher is attached, so the initial fill never feeds back into the
     * state.
     */
    override fun FragmentEndpointChooserBinding.setupViews() {
        buildEndpointChoosers()

        val cmsChooser = createCmsChooser()
        val mbChooser = createManageBookingChooser()

        setButterflyEndpoint(networkConfig.getMwEndpoint())
        cmsEndpoint = networkConfig.getCmsEndpoint()
        manageBookingEndpoint = networkConfig.getManageBookingEndpoint()
        proxy = networkConfig.getProxy()

        saveButton.setOnClickListener { onSaveClick(it) }

        // The MW choosers go right after the first two children of the root layout
        endpointChoosers.forEachIndexed { index, item ->
            linearLayoutRoot.addView(item, index + 2)
        }

        // Despite the handler name, this card shows or hides the MW choosers and the custom
        // endpoint card, not the proxy section.
        mwSelectionCard.setOnClickListener { onProxyToggleClick(this@setupViews, it) }
        // Computed after the MW choosers were inserted: with eight children the CMS row goes in at
        // index six, ahead of the last two children.
        cmsChooser?.let { linearLayoutRoot.addView(it, linearLayoutRoot.childCount - 2) }
        // Added after the CMS row, so the manage-booking row ends up last.
        mbChooser?.let { linearLayoutRoot.addView(it) }

        setCustomMwText(butterflyEndpoint)
        customMwEndpointEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!updatingCustomField) {
                    setButterflyEndpoint(withTrailingSlash(s?.toString()))
                    applyEndpointToChoosers(endpointChoosers, butterflyEndpoint)
                }
            }
        })

        mwEndpointDescription.setText(butterflyEndpoint)
        // Marks the stored MW endpoint in whichever MW chooser contains it.
        applyEndpointToChoosers(endpointChoosers, butterflyEndpoint)

        // CMS and manage-booking selections are independent of the MW sync and get their own
        // stored values.
        cmsChooser?.selectEndpoint(cmsEndpoint)
        mbChooser?.selectEndpoint(manageBookingEndpoint)

        proxyAddressEditText.setText(proxy.proxyHostName())
        // An empty port field is shown when the proxy has no port.
        proxyPortEditText.setText(proxy.proxyPort()?.toString() ?: "")
        resetProxyButton.setOnClickListener { onResetClick(this@setupViews, it) }
        customProxyCard.setOnClickListener { onCustomProxyToggleClick(this@setupViews, it) }
    }

    /**
     * Resets campaign data, the localization update time and image timestamps and cancels a
     * pending localization request, and only then asks the view model to show the splash screen.
     */
    private fun clearCaches() {
        CampaignRepository.resetAll()
        LocalizationHelper.updateLastUpdateTime()
        ImageRepository.clearTimestamps()
        LocalizationUpdater.cancelRequest()
        viewModel.showSplashScreen()
    }

    /**
     * No back arrow; the close icon finishes the hosting activity, discarding anything not yet
     * saved.
     */
    override val toolbarModel: ToolbarModel
        get() = ToolbarModel(
            title = "Endpoint Selection",
            displayBack = false,
            toolbarPrimaryActionType = ActionButtonWithIcon(
                actionIcon = R.drawable.v2_ic_line_x_small_cross,
                tint = R.color.grey_base,
                onClick = { requireActivity().finish() }
            )
        )

    /**
     * Only used to pre-fill the proxy fields; applyProxyConfig builds the new proxy from the field
     * text, not from this value.
     */
    private var proxy: Proxy? = null

    /**
     * Null or empty fails first; anything else must pass URLUtil.isValidUrl.
     */
    private fun isValidEndpoint(endpoint: String?): Boolean =
        endpoint.isNotNullOrEmpty() && URLUtil.isValidUrl(endpoint)

    /**
     * These two only store the choice, since no other view mirrors the CMS or manage-booking
     * value.
     */
    private fun onCMSEndpointSelected(endpoint: String) { cmsEndpoint = endpoint }
    private fun onManageBookingRedirectionEndpointSelected(endpoint: String) { manageBookingEndpoint = endpoint }

    /**
     * A pick in any MW group updates the shared value, reselects it across all MW groups and
     * writes it into the custom field under the guard flag, so the watcher does not normalise and
     * reapply it.
     */
    private fun onMwEndpointSelected(endpoint: String) {
        setButterflyEndpoint(endpoint)
        applyEndpointToChoosers(endpointChoosers, endpoint)
        setCustomMwText(endpoint)
    }

    private fun applyEndpointToChoosers(endpointChoosers: List<EndpointChooserItemView>, endpoint: String) {
        endpointChoosers.forEach { it.selectEndpoint(endpoint) }
    }

    /**
     * setText runs the TextWatcher synchronously, so the flag must be set around the call; without
     * it the watcher would treat code-driven text as typing.
     */
    private fun setCustomMwText(endpoint: String) {
        updatingCustomField = true
        binding.customMwEndpointEditText.setText(endpoint)
        updatingCustomField = false
    }

    private fun setButterflyEndpoint(value: String) {
        binding.mwEndpointDescription.setText(value)
        butterflyEndpoint = value
    }

    /**
     * Called only after all three values passed validation in saveEndpoints.
     */
    private fun persistEndpoints() {
        networkConfig.setMwEndpoint(butterflyEndpoint)
        networkConfig.setCmsEndpoint(cmsEndpoint)
        networkConfig.setManageBookingEndpoint(manageBookingEndpoint)
    }

    /**
     * Host is the raw field text or "" when null; port uses 0 when the field text is null and
     * otherwise goes through toIntOrDefault with 0 as its default. The same proxy is stored and
     * used for both rebuilt clients.
     */
    private fun applyProxyConfig() {
        val host = binding.proxyAddressEditText.text?.toString().orEmpty()
        val port = binding.proxyPortEditText.text?.toString()?.toIntOrDefault(0) ?: 0

        val newProxy = createProxy(host, port)

        networkConfig.setProxy(newProxy)

        // The PGS client is swapped through the static provider, the CMS client through the
        // service cache; both must change or one API would keep the old proxy.
        app.network3.RetrofitProvider.setRetrofit(
            pgsRetrofitClient.createProxiedRetrofit(newProxy)
        )
        RetrofitServiceCache.updateRetrofitInstance(cmsRetrofitClient.createRetrofit(newProxy))
    }

    /**
     * Checks run MW, CMS, manage booking in that order; the first failure shows its dialog and
     * returns before anything is applied or written. On success the proxy goes first, then the
     * endpoints, and the cache reset with its splash screen comes last.
     */
    private fun saveEndpoints() {
        if (!isValidEndpoint(butterflyEndpoint)) {
            viewModel.showErrorDialog("Butterfly endpoint is not valid!")
            return
        }
        if (!isValidEndpoint(cmsEndpoint)) {
            viewModel.showErrorDialog("CMS endpoint is not valid!")
            return
        }
        if (!isValidEndpoint(manageBookingEndpoint)) {
            viewModel.showErrorDialog("Manage Booking endpoint is not valid!")
            return
        }

        applyProxyConfig()
        persistEndpoints()
        clearCaches()
    }

    private fun onSaveClick(view: View) = saveEndpoints()

    /**
     * The arrow and visibility use the inverse of the current flag, which is flipped only at the
     * end: from the starting false, the first click shows the group.
     */
    private fun onProxyToggleClick(binding: FragmentEndpointChooserBinding, view: View) {
        AnimationHelper2.animateExpandArrow(binding.mwEndpointChevron, !mwExpanded)

        (endpointChoosers + this.binding.customEndpointCard).forEach {
            it.setVisible(!mwExpanded)
        }
        mwExpanded = !mwExpanded
    }

    /**
     * Only empties the two proxy fields; nothing is stored until Save is pressed.
     */
    private fun onResetClick(binding: FragmentEndpointChooserBinding, view: View) {
        binding.proxyAddressEditText.clearText()
        binding.proxyPortEditText.clearText()
    }

    /**
     * Here the flag flips first, and the new value drives both the height animation and the arrow.
     */
    private fun onCustomProxyToggleClick(binding: FragmentEndpointChooserBinding, view: View) {
        proxyExpanded = !proxyExpanded
        binding.proxyContent.animateHeight(proxyExpanded)
        AnimationHelper2.animateExpandArrow(binding.customProxyChevron, proxyExpanded)
    }
}
