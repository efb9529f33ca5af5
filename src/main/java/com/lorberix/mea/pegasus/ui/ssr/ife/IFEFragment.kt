/*
 * Runs the IFE selection screen as the view for an injected presenter, which is chosen by the
 * current reservation flow type. The screen renders departure and return flight rows, a
 * collapsible legal text with tappable labels, an ad campaign area, a banner image and an error
 * state. At onStart the fragment asks the presenter to load availability for the IFEUIModel stored
 * in its arguments. The presenter then drives the screen through the view callbacks. Row views
 * report choices back through onSsrSelected, and several steps run only when the presenter is a
 * BookingIFEUIPresenter.
 */
package com.lorberix.mea.pegasus.ui.ssr.ife

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import animation.ConstraintSide
import animation.setMargins
import animation.setVisible
import app.cards.AdLoadCallback
import app.content.ImageRepository
import app.flow2.ResourceUtils
import app.flow2.TabletChecker
import app.flow2.TextSpans
import app.flow2.bindFragmentView
import app.ife2.IfeOpenPresenter as BookingIFEUIPresenter
import app.ife2.FlightIfeSelectionView
import app.ife2.IFEUIModel
import app.ife2.IfeFlightItemModel
import app.ife2.IfePassengerListItem
import app.ife2.IfeSelectionFragment
import app.ife2.IfeSelectionListener
import app.ife2.IfeView
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import butterknife.OnClick
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.SasCampaignView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IFEFragment :
    Hilt_IFEFragment<IfeView, IfeSelectionFragment>(), IfeView, IfeSelectionListener, AdLoadCallback {
    companion object {
        /**
         * Stores the model under "KEY_MODEL", the same key that UiModelArgumentDelegate reads
         * back. When the caller passes no model, a default-constructed IFEUIModel is stored
         * instead.
         */
        fun newInstance(uiModel: IFEUIModel = IFEUIModel()): Fragment {
            return IFEFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_MODEL", uiModel)
                }
            }
        }
    }

    /**
     * Keys must match the strings chosen in ifePresenter. This map has to be injected before
     * ifePresenter is first read, because the lazy block looks the presenter up here.
     */
    @Inject
    lateinit var presenterMap: Map<String, IfeSelectionFragment>

    val departureFlightContainer: LinearLayout by bindFragmentView(R.id.fragment_ife_layout_departure_flight_container)
    val returnFlightContainer: LinearLayout by bindFragmentView(R.id.fragment_ife_layout_return_flight_container)
    val explanationTextView: PGSTextView by bindFragmentView(R.id.fragment_ife_textview_explanation)
    private val bannerDraweeView: PGSDraweeView by bindFragmentView(R.id.fragment_ife_draweeview_banner)
    val departureFlightTitleView: PGSTextView by bindFragmentView(R.id.fragment_ife_textview_departure_flight_title)
    val returnFlightTitleView: PGSTextView by bindFragmentView(R.id.fragment_ife_textview_return_flight_title)
    val legalMessageTitleView: PGSTextView by bindFragmentView(R.id.fragment_ife_textview_general_ife_legal_text_title)
    val moreOrLessContainer: LinearLayout by bindFragmentView(R.id.fragment_ife_general_show_more_less_container)
    val legalMessageTextView: PGSTextView by bindFragmentView(R.id.fragment_ife_textview_general_ife_legal_message)
    val moreOrLessTextView: PGSTextView by bindFragmentView(R.id.fragment_ife_general_textview_show_more_less)
    val moreOrLessArrowView: PGSImageView by bindFragmentView(R.id.fragment_ife_imageview_show_more_less_arrow)
    private val scrollView: NestedScrollView by bindFragmentView(R.id.fragment_ife_scrollview)
    private val campaignView: SasCampaignView by bindFragmentView(R.id.fragment_ife_sas_campaign_view)
    private val errorView: PGSErrorView by bindFragmentView(R.id.fragment_ife_error_view)
    val flightContainer: LinearLayout by bindFragmentView(R.id.fragment_ife_linear_layout_flight_container)
    /**
     * One builder is created per fragment and reused by every loadBanner call.
     */
    private val drawControllerBuilder = Fresco.newDraweeControllerBuilder()
    override fun getLayoutResId() = R.layout.fragment_ife

    // Picks the injected presenter matching the current flow type, falling back to a new one
    val ifePresenter: IfeSelectionFragment by lazy {
        val flowContext =
            SsrFlowManager.getReservationInfo()
        // Maps the flow type to a key, so 1 or 2 gives "IFE_TYPE_BOOKING" and 18 gives
        // "IFE_TYPE_MAIN_MENU". Any other value, such as 3, gives "IFE_TYPE_DEFAULT". Because the
        // block is lazy, the choice is made once, and a later change of flow type does not switch
        // presenters.
        val presenterKey = when (flowContext.flowType) {
            1,
            2 -> "IFE_TYPE_BOOKING"
            6 -> "IFE_TYPE_CHECKIN"
            18 -> "IFE_TYPE_MAIN_MENU"
            else -> "IFE_TYPE_DEFAULT"
        }
        presenterMap[presenterKey] ?: IfeSelectionFragment()
    }

    /**
     * Returns the lazy instance, so every call yields the same presenter object.
     */
    override fun createPresenter(): IfeSelectionFragment = ifePresenter
    /**
     * The delegate's invoke runs on every read of uiModel, so the arguments are parsed again each
     * time rather than cached.
     */
    val uiModel: IFEUIModel by ReadOnlyProperty<Fragment, IFEUIModel>(UiModelArgumentDelegate(this, "KEY_MODEL"))
    override fun onSsrSelected(
        segmentId: String,
        passenger: IfePassengerListItem,
        ssrCode: String,
        amount: FareAmount
    ) {
        // Only forwards the selection; any state change happens in the presenter.
        presenter.addIfeSelection(segmentId, passenger, ssrCode, amount)
    }

    override fun showFlightItems(ifeFlightItemModelList: ArrayList<IfeFlightItemModel>?) {
        // Clearing first keeps repeated calls from stacking duplicate rows. A null list leaves the
        // container empty.
        returnFlightContainer.removeAllViews()
        ifeFlightItemModelList?.forEachIndexed { index, flightItemModel ->
            val flightItemView = FlightIfeSelectionView(context = requireContext()).apply {
                setItemModel(flightItemModel)
                setMargins(
                    ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
                    ConstraintSide.LEFT,
                    ConstraintSide.RIGHT
                )
                // Only the final row gets the extra bottom margin: with three items, index 2
                // matches lastIndex.
                if (ifeFlightItemModelList.lastIndex == index) {
                    setMargins(
                        ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small),
                        ConstraintSide.BOTTOM
                    )
                }
                // Registering this fragment routes row choices into onSsrSelected.
                setListener(this@IFEFragment)
            }
            returnFlightContainer.addView(flightItemView)
        }
    }

    /**
     * The return container and its title are shown or hidden together. The title text is reset on
     * every call, including calls that hide it.
     */
    override fun setLoadingVisible(visible: Boolean) {
        returnFlightContainer.setVisible(visible)
        returnFlightTitleView.setVisible(visible)
        returnFlightTitleView.text = LocalizedStrings.getString(R.string.ife_screen_returnFlights_title)
    }

    override fun setIcon(drawable: Int) {
        moreOrLessArrowView.setImageResource(drawable)
    }

    override fun setButtonVisible(visible: Boolean) {
        legalMessageTitleView.setVisible(visible)
        legalMessageTextView.setVisible(visible)
        moreOrLessContainer.setVisible(visible)
    }

    override fun setMessage(text: String) {
        moreOrLessTextView.text = text
    }

    /**
     * When false, the short start message is shown. When true, both label strings are formatted
     * into the full legal message, and each label is styled and made tappable.
     */
    override fun setShowMore(showMore: Boolean) {
        if (!showMore) {
            legalMessageTextView.text =
                LocalizedStrings.getString(R.string.general_ife_legal_start_message)
        } else {
            val pegasusLabelText = LocalizedStrings.getString(R.string.general_pegasus_label)
            val immflyLabelText = LocalizedStrings.getString(R.string.general_immfly_label)
            val legalMessageText = LocalizedStrings.getString(
                R.string.general_ife_legal_message,
                immflyLabelText,
                pegasusLabelText
            )
            val pegasusLabelSpannable = TextSpans.concatStyled(
                legalMessageTextView.context,
                pegasusLabelText to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,
            )
            val immflyLabelSpannable = TextSpans.concatStyled(
                legalMessageTextView.context,
                immflyLabelText to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,
            )
            // The click callback compares the tapped text with the two label strings and opens the
            // matching URL through the presenter. Any other text does nothing.
            TextSpans.setLinks(
                legalMessageText,
                legalMessageTextView,
                arrayOf(immflyLabelSpannable, pegasusLabelSpannable)
            ) { selectedLabel ->
                when (selectedLabel) {
                    pegasusLabelText -> presenter.openPrivacyUrl()
                    immflyLabelText -> presenter.openImmflyUrl()
                }
            }
        }
    }

    override fun showError(error: ServiceError2) {
        // Hides the flight list and campaign and shows the error view. showSelectedFlights
        // reverses this.
        flightContainer.setVisible(false)
        campaignView.setVisible(false)
        errorView.setVisible(true)
        // copy keeps the error view's other model fields and replaces only the message.
        errorView.uiModel = errorView.uiModel.copy(
            message = error.getStyledMessage(
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase40
            ).toString()
        )
        errorView.hideActionButton()
    }

    override fun setTitle(title: Int) {
        departureFlightTitleView.text = LocalizedStrings.getString(title)
    }

    override fun onAdLoadResult(spotId: String, loaded: Boolean) {
        // A result that arrives while the fragment is not resumed is ignored, so the campaign
        // visibility is left unchanged.
        if (isResumed) campaignView.setVisible(loaded)
    }

    fun setupCloseButton() {
        // The close button appears only when the presenter is enabled and is the booking type.
        // Tapping it calls that presenter's onBackPressed.
        if (presenter.isEnabled()) {
            (presenter as? BookingIFEUIPresenter)?.let {
                toolbarHost.setImageAction(R.drawable.ic_cancel_dark) { it.onBackPressed() }
            }
        }
    }

    @OnClick
    fun onClickShowMoreOrLess() {
        presenter.toggleExpanded()
    }

    override fun onResume() {
        super.onResume()
        // Requests an ad on every resume for the booking presenter only. The outcome comes back
        // through onAdLoadResult.
        if (presenter is BookingIFEUIPresenter) {
            campaignView.loadAd()
        }
    }

    /**
     * Runs on every start, so availability and the banner are reloaded each time the fragment
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        presenter.loadAvailability(uiModel)
        (presenter as? BookingIFEUIPresenter)?.showIfeSelection()
        // Errors and completion from the image lookup are ignored. The subscription is registered
        // with addDisposable.
        ImageRepository.loadImageByAsset("SSR_IFE_native")
            .subscribe({ imageUri -> loadBanner(imageUri) }, { }, { })
            .addDisposable()
        setupCloseButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        explanationTextView.text = LocalizedStrings.getString(R.string.ife_screen_info_label)
        // The asset key is set as the initial image URI. loadBanner later replaces it with the
        // resolved URI.
        bannerDraweeView.setImageURI("SSR_IFE_native")
        (presenter as? BookingIFEUIPresenter)?.trackDismiss()
    }

    /**
     * Sets up the campaign view only when no view state exists, passing this fragment as the
     * AdLoadCallback.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        if (presenter is BookingIFEUIPresenter) {
            campaignView.initialize(
                this,
                presenter.getFooterText(),
                presenter.getHeaderText()
            )
        }
    }

    /**
     * Computes the decode size from an aspect ratio and a height. For example, with aspect 1.5 and
     * height 101 on a phone (scale 1.0), the width is 151 (151.5 truncated) and the height is 101.
     * On a tablet (scale 0.1), the width is 15 and the height is 10. The width is truncated to Int
     * before scaling.
     */
    fun loadBanner(imageUri: String) {
        val imageAspectRatio =
            ResourceUtils.getFloatValue(R.dimen.ife_banner_aspect_ratio)
        val imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.ife_banner_height).toFloat()
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(imageUri))
            .setResizeOptions(
                ResizeOptions(
                    ((imageAspectRatio * imageHeight).toInt() * getBannerScale()).toInt(),
                    (imageHeight * getBannerScale()).toInt()
                )
            )
            .build()
        with(drawControllerBuilder) {
            // Passing the current controller lets Fresco reuse it instead of building a new one
            // from scratch.
            setOldController(bannerDraweeView.controller)
            setImageRequest(request)
            bannerDraweeView.controller = build()
        }
        bannerDraweeView.setImageURI(imageUri)
    }

    private fun getBannerScale() = if (TabletChecker.isTablet(requireContext())) 0.1f else 1.0f

    override fun showSelectedFlights(ifeFlightItemModelList: ArrayList<IfeFlightItemModel>?) {
        // Shows the flight list and hides the error view, undoing showError. It then fills the
        // departure container the same way showFlightItems fills the return one.
        flightContainer.setVisible(true)
        errorView.setVisible(false)
        departureFlightContainer.removeAllViews()
        ifeFlightItemModelList?.forEachIndexed { index, flightItemModel ->
            val flightItemView = FlightIfeSelectionView(context = requireContext()).apply {
                setItemModel(flightItemModel)
                setMargins(
                    ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
                    ConstraintSide.LEFT,
                    ConstraintSide.RIGHT
                )
                if (ifeFlightItemModelList.lastIndex == index) {
                    setMargins(
                        ResourceUtils.getDimensionPixelSize(R.dimen.space_x_small),
                        ConstraintSide.BOTTOM
                    )
                }
                setListener(this@IFEFragment)
            }
            departureFlightContainer.addView(flightItemView)
        }
    }

    // Reads the UI model from the fragment arguments
    class UiModelArgumentDelegate(
        private val host: Fragment,
        private val key: String
    ) : (Fragment, KProperty<*>) -> IFEUIModel {
        override fun invoke(thisRef: Fragment, property: KProperty<*>): IFEUIModel {
            // Throws NullPointerException when the arguments or the key are missing. The cast
            // below throws ClassCastException if a different Parcelable type is stored under the
            // key.
            val parcelable: Parcelable = host.arguments?.getParcelable(key)
                ?: throw NullPointerException("null cannot be cast to non-null type com.lorberix.mea.pegasus.ui.ssr.ife.IFEUIModel")
            return parcelable as IFEUIModel
        }
    }
}
