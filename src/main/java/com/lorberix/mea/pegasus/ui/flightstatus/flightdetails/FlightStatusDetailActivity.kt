/*
 * Shows one flight's status details from a model passed in the launching intent, and lets the user
 * follow the flight or share a screenshot of it. onCreateViewSetup sets the toolbar title, puts a
 * FlightFollowHandler into the presenter, wires the share and follow clicks, then fills every view
 * from the model. The follow state lives in that handler, and the activity reads it back from the
 * presenter to set the button text and the toolbar icon. Sharing first requests a permission
 * chosen by SDK level. On grant it records a tracking event, captures the middle layout to a file
 * and hands the file to the share helper; a denial or a failed capture shows a dialog instead.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.flightdetails

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.extensions.setVisibility
import app.flow2.ResourceUtils
import app.flow2.ScreenshotCapturer
import app.flow2.ScreenshotSharer as ShareHelper
import app.flow2.TextSpans
import app.flow2.bindActivityView as bindView
import app.flow2.setClickListener as setActivityClickListener
import app.localization.LocalizedStrings
import app.localization.LocalizedStrings.getString
import app.model3.PgsFlightStatusInfo
import app.permission2.PermissionHandler
import app.permission2.DeniedPermission
import app.util4.formatDate
import app.util4.formatDateTime
import app.util4.orFalse
import animation.placeholderOrEmpty as formatPlaceholders
import animation.flightStatusIcon as getFlightStatusIconRes
import app.flightstatus.FlightDetailsUIModel
import app.flightstatus.FlightStatusDetailActivityBase
import app.flightstatus.FlightStatusDetailPresenter
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.api.model.FlightStatus
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.widgets.FlightStatusOtherDetailsView
import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.widgets.FlightStatusTimeDetailsView
import com.renbefen.pegasus.R
import flightstatus.FlightFollowHandler
import flightstatus2.FlightStatusOtherDetailsUIModel as FlightStatusOtherDetailsUiModel
import flightstatus2.FlightStatusTimeDetailsUIModel as FlightStatusTimeDetailsUiModel
import app.navigation5.ActivityNavigationEvent
import mvp2.BackNavigationWarningHost
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate as LazyProperty

/**
 * The activity passes itself as the base class's view type by implementing
 * BackNavigationWarningHost.
 */
class FlightStatusDetailActivity :
    FlightStatusDetailActivityBase<BackNavigationWarningHost, FlightStatusDetailPresenter>(),
    BackNavigationWarningHost {

    override fun createPresenter() = FlightStatusDetailPresenter()
    fun provideView(): Nothing? = null

    override fun getLayoutResId() = R.layout.activity_flight_status_detail

    companion object {

        /**
         * Wraps the model under "KEY_UI_MODEL", the same key uiModel reads back, so the two
         * strings must change together. It returns a navigation event rather than a raw Intent.
         */
        fun createIntent(uiModel: FlightDetailsUIModel) = ActivityNavigationEvent(
            FlightStatusDetailActivity::class.java,
            Bundle().apply { putParcelable("KEY_UI_MODEL", uiModel) }
        )
    }

    private val textViewFlightDate: PGSTextView by bindView(R.id.activity_flight_status_detail_textview_flight_date)
    private val textViewFlightDestination: PGSTextView by bindView(R.id.activity_flight_status_detail_textview_flight_destination)
    private val textViewFlightNo: PGSTextView by bindView(R.id.activity_flight_status_detail_textview_flightNo)
    private val textViewFlightStatus: PGSTextView by bindView(R.id.activity_flight_status_detail_textview_status)
    private val textViewFlightTimeAnnouncement: PGSTextView by bindView(R.id.activity_flight_status_detail_textview_flight_time_announcement)
    private val textViewCallCenterInfo: PGSTextView by bindView(R.id.activity_flight_status_detail_textview_call_center_info)
    private val textViewCallCenterInfoContainer: LinearLayout by bindView(R.id.activity_flight_status_detail_container_call_center_info)
    private val imageViewFlightStatus: PGSImageView by bindView(R.id.activity_flight_status_detail_imageview_status)
    private val lottieViewFlight: LottieAnimationView by bindView(R.id.activity_flight_status_detail_lottie)
    private val layoutMiddle: LinearLayout by bindView(R.id.activity_flight_status_detail_layout_middle)
    private val flightStatusTimeDetailsView: FlightStatusTimeDetailsView by bindView(R.id.activity_flight_status_detail_time_details_view)
    private val flightStatusOtherDetailsView: FlightStatusOtherDetailsView by bindView(R.id.activity_flight_status_detail_other_details_view)
    /**
     * ScreenshotCapturer is used through the ShareHelper type, and both capture and share are
     * called on it. It is resolved only on the first share.
     */
    private val lazyHelper: ShareHelper by lazy { ScreenshotCapturer }
    private val buttonFollow: PGSButton by bindView(R.id.activity_flight_status_detail_button_follow)

    // Read from the launching intent's extras; a missing model fails the non-null cast.
    private val uiModel: FlightDetailsUIModel by LazyProperty { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("KEY_UI_MODEL") as FlightDetailsUIModel
    }

    /**
     * initFavoriteState runs before bindUiModel and before any click can arrive, because the
     * follow listener, the share tracking and the toolbar icon all read the handler back from the
     * presenter.
     */
    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        toolbar.setTitle(R.string.flightStatusInfo_flightDetailsScreen_title)

        initFavoriteState()

        setupShareButton()

        setupFollowClick()

        bindUiModel()
    }

    /**
     * Both permission helpers are built with the activity and use the same callbacks, so any grant
     * ends in shareFlightDetails and any denial in the same info dialog.
     */
    private val storagePermissionHelper: PermissionHandler = PermissionHandler(
        this,
        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        ::onPermissionFail,
        ::onPermissionSuccess
    )

    /**
     * This is non-null on exactly the SDK levels where onShareClicked uses it, so the safe call
     * there never skips the request.
     */
    private val mediaPermissionHelper: PermissionHandler? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHandler(
                this,
                listOf(Manifest.permission.ACCESS_MEDIA_LOCATION),
                ::onPermissionFail,
                ::onPermissionSuccess
            )
        } else {
            null
        }

    private fun bindUiModel() {
        val uiModel = this.uiModel

        // The Lottie animation resource comes from the model, and playback starts as soon as the
        // animation is set.
        lottieViewFlight.setAnimation(uiModel.getStatusAnimationRes())
        lottieViewFlight.playAnimation()
        textViewFlightDate.text = uiModel.flightDate?.formatDate().formatPlaceholders()
        // Both port names pass through formatPlaceholders, so a missing location still yields a
        // formatted pair rather than a null argument.
        textViewFlightDestination.text = ResourceUtils.getFormattedString(R.string.two_string_hypen_formatter, uiModel.departureLocation?.portName.formatPlaceholders(), uiModel.arrivalLocation?.portName.formatPlaceholders())

        bindFlightInfo(uiModel.flightStatusInfo)
        bindAnnouncement(uiModel.flightStatusInfo)
        bindTimeDetails(uiModel.flightStatusInfo)
        bindOtherDetails(uiModel = uiModel)
        bindCallCenterInfo(uiModel.flightStatusInfo)
    }

    private fun bindCallCenterInfo(flightStatusInfo: PgsFlightStatusInfo) {
        TextSpans.setLinkText(R.string.flightStatusInfo_flightDetailsScreen_callCenter_text, textViewCallCenterInfo, R.string.flightStatusInfo_flightDetailsScreen_callCenter_phone_label) { onCallCenterPhoneClicked(it) }
        // The link text is set every time, but the container's visibility depends only on whether
        // the status is CANCELLED.
        textViewCallCenterInfoContainer.setVisibility(flightStatusInfo.status == FlightStatus.CANCELLED)
    }

    /**
     * The number handed to the navigator is read from the phone-label string resource, which is
     * also the link label in bindCallCenterInfo.
     */
    private fun onCallCenterPhoneClicked(it: String) {
        navigator2.onPhoneNumberSelected(ResourceUtils.getString(R.string.flightStatusInfo_flightDetailsScreen_callCenter_phone_label))
    }

    private fun bindFlightInfo(flightStatusInfo: PgsFlightStatusInfo) {
        // A null part becomes empty, so "PC" and "1234" give "PC1234", and two nulls give an empty
        // string.
        textViewFlightNo.text = (flightStatusInfo.airline ?: "") + (flightStatusInfo.flightNo ?: "")
        textViewFlightStatus.text = flightStatusInfo.statusLabel?.label.orEmpty()
        imageViewFlightStatus.setImageResource(flightStatusInfo.getFlightStatusIconRes())
        // CANCELLED gets the secondary color; every other status, including null, gets grey_base.
        textViewFlightStatus.setTextColor(
            ResourceUtils.getColor(
                when (flightStatusInfo.status) {
                    FlightStatus.CANCELLED -> R.color.secondary
                    else -> R.color.grey_base
                }
            )
        )
    }

    /**
     * Terminals come from the two locations, while the gate and baggage belt come from the status
     * info. Each value passes through formatPlaceholders.
     */
    private fun bindOtherDetails(uiModel: FlightDetailsUIModel) {
        flightStatusOtherDetailsView.bind(
            FlightStatusOtherDetailsUiModel(
                departureTerminal = uiModel.departureLocation?.terminal.formatPlaceholders(),
                arrivalTerminal = uiModel.arrivalLocation?.terminal.formatPlaceholders(),
                departureGate = uiModel.flightStatusInfo.boardingGate.formatPlaceholders(),
                baggageBelt = uiModel.flightStatusInfo.baggageBelt.formatPlaceholders()
            )
        )
    }

    /**
     * Each of the six times is formatted only when present. A null time reaches formatPlaceholders
     * as null.
     */
    private fun bindTimeDetails(flightStatusInfo: PgsFlightStatusInfo) {
        flightStatusTimeDetailsView.bind(
            FlightStatusTimeDetailsUiModel(
                scheduledDepartureTime = flightStatusInfo.scheduledDepartureDateTime?.formatDateTime()
                    .formatPlaceholders(),
                scheduledArrivalTime = flightStatusInfo.scheduledArrivalDateTime?.formatDateTime()
                    .formatPlaceholders(),
                actualDepartureTime = flightStatusInfo.actualDepartureDateTime?.formatDateTime()
                    .formatPlaceholders(),
                actualArrivalTime = flightStatusInfo.actualArrivalDateTime?.formatDateTime()
                    .formatPlaceholders(),
                estimatedDepartureTime = flightStatusInfo.estimatedDepartureDateTime?.formatDateTime()
                    .formatPlaceholders(),
                estimatedArrivalTime = flightStatusInfo.estimatedArrivalDateTime?.formatDateTime()
                    .formatPlaceholders()
            )
        )
    }

    private fun initFavoriteState() {
        // The handler receives the status info, the dialog builder and updateFavoriteButtonText,
        // so later follow changes update the button through that callback.
        presenter.setFlightStatusView(FlightFollowHandler(
            flightStatusInfo = uiModel.flightStatusInfo,
            dialogDelegate = generalDialogBuilder,
            onFollowButtonTextUpdated = ::updateFavoriteButtonText
        ))

        // The initial text comes from the handler's current favorite state. The non-null
        // assertions rely on the handler set just above.
        updateFavoriteButtonText(presenter.getFlightStatusView()!!.getFollowButtonText(presenter.getFlightStatusView()!!.isFavorite()))
    }

    private fun bindAnnouncement(flightStatusInfo: PgsFlightStatusInfo) {
        // Only the first announcement value is emphasized. For example, with the label "Boarding
        // at 10:30" and the value "10:30", "10:30" gets the bold style and the rest gets the
        // regular style. With no values, or an empty first value, the plain label is shown.
        val emphasizedText = flightStatusInfo.flightAnnouncement?.values?.firstOrNull()
        textViewFlightTimeAnnouncement.text = if (emphasizedText.isNullOrEmpty()) {
            flightStatusInfo.flightAnnouncement?.label.orEmpty()
        } else {
            TextSpans.styleSubstrings(
                this,
                flightStatusInfo.flightAnnouncement?.label.orEmpty(),
                R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                emphasizedText to R.style.PGSTextAppearance_FootnoteText_RobotoBold_GreyBase
            )
        }
        // Visibility depends only on whether an announcement object exists, so an announcement
        // with a null label shows as empty text.
        textViewFlightTimeAnnouncement.setVisibility(flightStatusInfo.flightAnnouncement != null)
    }

    private fun setupFollowClick() {
        buttonFollow.setOnClickListener {
            // The safe call means a click does nothing if the presenter holds no handler.
            presenter.getFlightStatusView()?.onFollowButtonClicked()
        }
    }

    private fun setupShareButton() {
        setActivityClickListener(R.id.activity_flight_status_detail_button_share, ::onShareClicked)
    }

    private fun onShareClicked() {
        // Q and above request ACCESS_MEDIA_LOCATION; lower levels request WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaPermissionHelper?.requestPermissions()
        } else {
            storagePermissionHelper.requestPermissions()
        }
    }

    private fun onPermissionFail(permissions: List<DeniedPermission>) {
        // Any denial shows the same info dialog. The list of denied permissions is not inspected.
        generalDialogBuilder.showInfoDialog(::configureSharePermissionDialog)
    }

    private fun configureSharePermissionDialog(it: GeneralDialogFragment.Builder) = it

        .setMessage(LocalizedStrings.getString(R.string.flightStatusInfo_flightDetailsScreen_share_permission_warning_text))

    private fun shareFlightDetails() {
        // Tracking records whether the flight is followed at the moment of sharing, and a missing
        // handler counts as not followed.
        presenter.trackDetailFollowed(presenter.getFlightStatusView()?.isFavorite().orFalse())
        // The middle layout is captured to a file, and showShareErrorDialog is the capture's error
        // callback. Sharing only happens when a file comes back.
        val file = lazyHelper.capture(this.layoutMiddle, true, ::showShareErrorDialog)
        if (file != null) lazyHelper.share(this, file)
    }

    private fun updateFavoriteButtonText(buttonText: String) {
        buttonFollow.text = buttonText
        // The toolbar icon is refreshed on every button text update, which keeps the two in step
        // with the handler's favorite state.
        updateToolbarFavoriteIcon(presenter.getFlightStatusView()?.isFavorite().orFalse())
    }

    private fun showShareErrorDialog() {
        generalDialogBuilder.showErrorDialog(::configureShareErrorDialog)
    }

    private fun configureShareErrorDialog(it: GeneralDialogFragment.Builder) = it

        .setMessage(LocalizedStrings.getString(R.string.flightStatusInfo_flightDetailsScreen_share_saving_errorMessage))

    private fun onPermissionSuccess() {
        shareFlightDetails()
    }

    /**
     * The toolbar is cast to PGSLegacyToolbar. If it has no action image view, the call is
     * skipped.
     */
    private fun updateToolbarFavoriteIcon(favourite: Boolean) {
        (toolbar as PGSLegacyToolbar).imageViewAction?.setImageResource(
            if (favourite) R.drawable.ic_icon_flight_favorites_followed else R.drawable.ic_icon_flight_favorites
        )
    }
}
