/*
 * Shows a campaign's sale date, HTML description with tappable links, title and a Glide-loaded
 * image, and offers buy and share actions. It opens either with a ready UI model in the intent,
 * which is shown at once with a slide-in entry animation on first creation, or with a campaign id
 * that is handed to the presenter to load. The presenter checks authorization when the screen is
 * created and again on retry from the error view. Turning the error state on or off also swaps
 * which toolbar serves as the action bar.
 */
package com.lorberix.mea.pegasus.ui.home.campaigns.detail

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import animation.setHtmlText
import animation.setVisible
import app.campaign.details.CampaignDetailUIModel
import app.campaign.details.CampaignDetailsPresenter
import app.campaign.details.CampaignDetailsView
import app.campaign.details.FlightDuration
import app.content.ImageRepository
import app.flow2.ShareIntentFactory
import app.flow2.bindActivityView
import app.flow2.setClickListener
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import com.renbefen.pegasus.R
import errorview.ErrorViewUiModel
import com.bumptech.glide.request.RequestOptions
import ui.animation.AnimationHelper2

class CampaignDetailActivity : FlightDuration<CampaignDetailsView, CampaignDetailsPresenter>(),
    CampaignDetailsView {

    /**
     * The two builders set different extras. createForCampaignId sets neither the UI model nor the
     * search-flight flag, so uiModel reads null and fromSearchFlight reads false for that route.
     */
    companion object IntentFactory {

        /**
         * These keys are read back by the lazy intent properties below, so both sides must use the
         * same strings.
         */
        private const val KEY_UI_MODEL = "key_ui_model"
        private const val KEY_CAMPAIGN_ID = "KEY_CAMPAIGN_ID"
        private const val KEY_FROM_SEARCH_FLIGHT = "KEY_FROM_SEARCH_FLIGHT"

        /**
         * Creates an [ActivityNavigationEvent] for opening [CampaignDetailActivity] by
         * passing an already formatted UI model.
         *
         * @param uiModel formatted UI model of the campaign detail
         * @param fromSearchFlight whether the request comes from the search flight page
         */
        fun createForUiModel(
            uiModel: CampaignDetailUIModel,
            fromSearchFlight: Boolean = false,
        ) = ActivityNavigationEvent(CampaignDetailActivity::class.java, Bundle().apply {
            putParcelable(KEY_UI_MODEL, uiModel)
            putBoolean(KEY_FROM_SEARCH_FLIGHT, fromSearchFlight)
        })


        /**
         * Creates an [ActivityNavigationEvent] for opening [CampaignDetailActivity] by
         * passing the campaign id, so that the detail is loaded by the presenter.
         * @param campaignId is campaign id
         */
        fun createForCampaignId(campaignId: String) =
            ActivityNavigationEvent(CampaignDetailActivity::class.java, Bundle().apply {
                putString(KEY_CAMPAIGN_ID, campaignId)
            })
    }

    /**
     * Read from the intent on first access. It is null when the screen was opened by campaign id.
     */
    val uiModel by lazy { intent.getParcelableExtra<CampaignDetailUIModel>(KEY_UI_MODEL) }
    /**
     * Defaults to false, which keeps the buy button visible when the flag was never put in the
     * intent.
     */
    val fromSearchFlight by lazy { intent.getBooleanExtra(KEY_FROM_SEARCH_FLIGHT, false) }
    val campaignId by lazy { intent.getStringExtra(KEY_CAMPAIGN_ID) }

    override fun getLayoutId() = R.layout.activity_campaign_detail

    val containerView by bindActivityView<CoordinatorLayout>(R.id.activity_campaign_detail_container_view)
    val errorContainerView by bindActivityView<LinearLayout>(R.id.activity_campaign_detail_error_container_view)
    private val scrollView by bindActivityView<NestedScrollView>(R.id.activity_campaign_detail_nested_scroll_view)
    val textViewSaleDate by bindActivityView<PGSTextView>(R.id.activity_campaign_detail_text_view_sale_date)
    val textViewDescription by bindActivityView<PGSTextView>(R.id.activity_campaign_detail_text_view_description)
    private val textViewTitle by bindActivityView<PGSTextView>(R.id.activity_campaign_detail_text_view_title)
    val imageViewCampaign by bindActivityView<PGSImageView>(R.id.activity_campaign_detail_drawee_view)
    val toolbarCampaign by bindActivityView<Toolbar>(R.id.activity_campaign_detail_toolbar)
    private val buttonBuy by bindActivityView<PGSButton>(R.id.activity_campaign_detail_button_buy)
    private val errorView by bindActivityView<PGSErrorView>(R.id.activity_campaign_detail_error_view)

    /**
     * Builds the chooser intent that the share click listener starts.
     */
    var shareUtil = ShareIntentFactory()

    /**
     * Runs on the next onStart only, then is cleared. It stays a no-op unless onActivityCreated
     * replaces it.
     */
    private var onStartAction = {}
    override fun createPresenter() = CampaignDetailsPresenter()
    override fun createNoModel(): Void? = null

    override fun setContentVisible(visible: Boolean) = containerView.setVisible(visible)

    /**
     * A null model returns before touching any view, so the call from onActivityCreated changes
     * nothing when the screen was opened by id.
     */
    override fun showCampaignDetail(uiModel: CampaignDetailUIModel?) {
        uiModel ?: return

        textViewSaleDate.text = uiModel.saleDate

        textViewDescription.setHtmlText(uiModel.description)
        // Without this movement method, links in the HTML description would render but not respond
        // to taps.
        textViewDescription.movementMethod = LinkMovementMethod.getInstance()
        textViewTitle.text = uiModel.title

        showImageUrl(uiModel.imageUrlPath)
    }

    fun showImageUrl(imageUrlPath: String?) {
        // A null path is passed to ImageRepository as an empty string.
        loadImage(ImageRepository.getImageUrlByPath(imageUrlPath ?: ""))
    }

    /**
     * With showError true, the toolbar inside toolbarActions becomes the action bar and is made
     * visible. Otherwise the campaign's own toolbar is used, with an empty title.
     */
    fun setupToolbar(showError: Boolean = false) {
        if (showError) {
            toolbarActions.setTitle2("")
            toolbarActions.setToolbarVisibleState(true)
            setSupportActionBar((toolbarActions as PGSLegacyToolbar).toolbar)
        } else {
            toolbarCampaign.title = ""
            setSupportActionBar(toolbarCampaign)
        }
    }

    private fun loadImage(url: String?) {
        // The same drawable serves as placeholder, error and fallback image, so the image area
        // shows it while loading, on a failed load and for a null URL. Glide applies no
        // transformation or animation.
        val requestOptions =
            RequestOptions().placeholder(R.drawable.overlay_campaign_1)
                .error(R.drawable.overlay_campaign_1)
                .fallback(R.drawable.overlay_campaign_1)
                .dontTransform().dontAnimate()

        Glide.with(imageViewCampaign).asDrawable().load(url)
            .apply(requestOptions)
            .into(imageViewCampaign)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The buy button is hidden when the screen was opened from search flight.
        buttonBuy.setVisible(!fromSearchFlight)

        // A non-empty campaign id takes precedence: the presenter loads it, and no entry animation
        // is scheduled.
        if (!campaignId.isNullOrEmpty()) {
            presenter.loadCampaign(campaignId!!)
        } else {
            // Only on first creation, the enter transition is postponed until onStart slides the
            // scroll view in and resumes it. On recreation from saved state, the content appears
            // without the animation.
            if (savedInstanceState == null) {
                onStartAction = {
                    AnimationHelper2.slideInFromBottom(scrollView)
                    supportStartPostponedEnterTransition()
                }
                supportPostponeEnterTransition()
            } else {
                onStartAction = {}
            }
        }

        showCampaignDetail(uiModel)
        setupToolbar()

        setClickListener(R.id.activity_campaign_detail_button_buy) {
            presenter.goToHome()
        }

        setClickListener(R.id.activity_campaign_detail_text_view_share) {
            val shareInfo = LocalizedStrings.getString(R.string.campaign_campaignDetailsScreen_campaignShare_label)
            // The deep-link host and the campaign id are formatted into the localized shared-URL
            // string.
            val deepLinkUrl = getString(R.string.deeplink_host_nexum)
            // The id comes from the intent's UI model, or else from the intent's campaign id. If
            // both are absent, an empty string goes into the shared URL.
            val selectedCampaignId = uiModel?.id ?: campaignId
            startActivity(
                shareUtil.createShareIntent(
                    shareInfo,
                    LocalizedStrings.getString(R.string.deeplink_campaignDetails_shared_url, deepLinkUrl, selectedCampaignId.orEmpty())
                )
            )
        }
        // The authorization check runs each time the screen is created. The retry button set in
        // showError repeats it.
        presenter.checkAuthorization()
    }

    override fun onStart() {
        super.onStart()
        // The action runs once and is then reset. A later onStart, such as after returning from
        // the background, does not replay the slide-in or resume the transition again.
        onStartAction()
        onStartAction = {}
    }

    override fun setErrorVisible(visible: Boolean) {
        errorContainerView.setVisible(visible)
        // Showing the error uses the toolbar from toolbarActions, and hiding it returns to the
        // campaign toolbar.
        setupToolbar(visible)
    }

    override fun showError() {
        // Fills in only the error view's content. Its visibility is handled by setErrorVisible.
        // The transparent background lets the container behind it show through.
        errorView.apply {
            uiModel = ErrorViewUiModel(
                errorIcon = R.drawable.ic_security_error,
                title = LocalizedStrings.getString(R.string.accountSecurity_memberCheck_error_text),
                buttonText = LocalizedStrings.getString(R.string.general_retry_button),
                applyRoundedButtonStyling = true,
            )

            setBackgroundColor(Color.TRANSPARENT)
            setActionButtonClickListener {
                presenter.checkAuthorization()
            }
        }
    }
}
