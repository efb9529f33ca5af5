/*
 * Renders a banner that shows a flight card, a logged-out prompt or an empty-state prompt, and
 * forwards its button taps to a TravelBannerListener. The host calls showFlightBanner,
 * showLoggedOutBanner or setEmptyBannerType. Each of these enables the view, records a BannerType
 * and fills the same shared layout, while resetBanner disables the view again. For a flight,
 * showFlightBanner fills the card and picks the action button text and badge by type. It attaches
 * an announcement list when one exists, then reconciles the shared AnnouncementSessionStore, so
 * that an announcement already stored for the same booking and leg is marked as not to show. The
 * action button reports whatever bannerType holds at the moment it is tapped.
 */
package dortavel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.renbefen.pegasus.R
import api.dto.AvailableFlight
import api.dto.TravelAnnouncement
import animation.ConstraintSide
import animation.getStringRes
import animation.getTranslatedString
import animation.setMargins
import animation.setVisible
import app.date.DateFormatType
import app.session.SessionManager2
import app.ui.binding.TravelLayoutBannerViewBinding
import app.util4.format
import app.util4.formatTime
import app.util4.isNotNullOrEmpty
import app.util4.isTrue
import app.util4.toDate
import app.model3.PortLocation
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import ui.animation.AnimationHelper2

class TravelBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mtsTextViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToParent true, so the inflated views become children of this
     * ConstraintLayout, and every view field below points into that hierarchy.
     */
    private val binding: TravelLayoutBannerViewBinding =
        TravelLayoutBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val announcementInfoView = binding.announcementInfoView

    private val constraintLayoutTravelDetails = binding.informationArea.travelDetailsLayout

    private val imageViewClose = binding.closeImageView
    private val viewCloseClickableArea = binding.closeClickableArea
    private val linearLayoutBottomButtons = binding.informationArea.bottomButtonsLayout

    private val textViewNoInfo = binding.informationArea.noInfoText
    private val buttonTravelDetails = binding.informationArea.travelDetailsButton
    private val buttonExtras = binding.informationArea.extrasButton

    private val textViewFlightNo = binding.informationArea.flightCardInfo.flightNo
    private val textViewDeparturePortName = binding.informationArea.flightCardInfo.departurePortName
    private val textViewArrivalPortName = binding.informationArea.flightCardInfo.arrivalPortName
    private val constraintLayoutInfoLabel = binding.informationArea.flightCardInfo.root

    private val textViewWelcomeMessage = binding.informationArea.welcomeText
    private val buttonAction = binding.informationArea.actionButton
    private val draggableBadge = binding.draggableView.layoutTorreNorDraggableViewBadge
    private val badgeButtonAction = binding.informationArea.travelDetailsView
    private val imageViewDraggableBadge = binding.draggableView.layoutTorreNorDraggableImageviewLeft
    private val textViewDraggableArrival = binding.draggableView.layoutTorreNorDraggableTextviewArrival
    private val textViewDraggableDeparture = binding.draggableView.layoutTorreNorDraggableTextviewDeparture
    private val imageViewPlane = binding.draggableView.layoutTorreNorDraggableImageviewPlane

    private val textViewDate = binding.informationArea.flightCardInfo.date
    private val textViewDepartureTime = binding.informationArea.flightCardInfo.departureTime
    private val textViewArrivalTime = binding.informationArea.flightCardInfo.arrivalTime

    /**
     * Unlike the other views, these two are public, so code outside this class can reach the
     * draggable strip and the announcement area directly.
     */
    val constraintLayoutDraggable = binding.draggableView.root
    val announcementLayout = binding.announcementLinearLayout

    /**
     * Stays null until setListener is called; any tap before that is dropped by the safe calls in
     * the handlers.
     */
    private var listener: TravelBannerListener? = null
    /**
     * Set only by showFlightBanner from the flight's hasAnnouncement flag. It gates the draggable
     * badge and decides whether setAnnouncementModel merges the session or clears it.
     */
    private var announcementEnabled = false
    /**
     * True only when the last flight shown had a non-empty banner announcement list;
     * showFlightBanner is the only method here that writes it.
     */
    var shouldShowAnnouncementBanner = false
    /**
     * Read at tap time by handleActionClick and by setFlightData, so it must be assigned before
     * either of them runs.
     */
    var bannerType: BannerType = BannerType.DISABLED
    /**
     * Points at the AnnouncementSessionStore object itself rather than a copy, so session state
     * written here is shared with other users of that store.
     */
    val sessionData = AnnouncementSessionStore

    /**
     * Asks the parent not to intercept on every event, so an ancestor does not take over gestures
     * that start on the banner; dispatch still proceeds through super.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Repeats the same request for events that reach this view's own touch handling.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }


    /**
     * Inside these lambdas, this is the banner view itself; the handlers receive it but do not use
     * it. The action button's listener is installed separately, in showActionButton.
     */
    init {
        buttonTravelDetails.setOnClickListener { handleTravelDetailsClick(this) }
        buttonExtras.setOnClickListener { handleExtrasClick(this) }
        imageViewClose.setOnClickListener { handleCloseClick(this) }
        viewCloseClickableArea.setOnClickListener { handleCloseAreaClick(this) }
    }

    fun setListener(listener: TravelBannerListener) {
        this.listener = listener
    }

    private fun handleTravelDetailsClick(view: View) {
        listener?.onTravelDetailsClick()
    }

    private fun handleExtrasClick(view: View) {
        listener?.onExtrasClick()
    }

    private fun handleCloseClick(view: View) {
        listener?.onCloseClick()
    }

    /**
     * The close icon and the wider clickable area produce the same onCloseClick callback.
     */
    private fun handleCloseAreaClick(view: View) {
        listener?.onCloseClick()
    }

    /**
     * Sends the bannerType current at tap time, for example NON_LOGGED_IN after
     * showLoggedOutBanner, not the type set when the listener was installed.
     */
    private fun handleActionClick(view: View) {
        listener?.onActionClick(bannerType)
    }

    /**
     * The target angle is the edgeFactor from LEFT to the requested side, times 90 degrees.
     * Because rotation sets an absolute angle, repeated calls with the same side end at the same
     * angle instead of adding up. Flight banners use TOP; the logged-out and empty banners use
     * LEFT.
     */
    fun rotatePlane(position: ConstraintSide, duration: Long = 500) {
        val rotation = ConstraintSide.edgeFactor(
            ConstraintSide.LEFT,
            position
        ).times(90f)
        imageViewPlane.animate().rotation(rotation).setDuration(duration).start()
    }

    /**
     * Depends on showFlightBanner having set announcementEnabled first; when announcements are
     * off, the stored session is cleared instead of merged.
     */
    private fun setAnnouncementModel(reservation: AvailableFlight) {
        val session = sessionData.announcementSession
        if (announcementEnabled)
            updateAnnouncementModel(reservation, session)
        else
            sessionData.clearAnnouncementSession()
    }

    /**
     * Expects bannerType to be set already, because the travel details block is hidden only for
     * FLIGHT_CARD_UPCOMING.
     */
    private fun setFlightData(availableFlight: AvailableFlight) {
        linearLayoutBottomButtons.setVisible(true)
        constraintLayoutTravelDetails.setVisible(bannerType != BannerType.FLIGHT_CARD_UPCOMING)
        textViewWelcomeMessage.setVisible(false)
        setInfoLabelVisibility(true)
        // The same flight is passed as both arguments, so the city and the remaining days come
        // from one object.
        setRemainingDaysText(availableFlight, availableFlight)
        textViewDate.text =
            availableFlight.departureDateTime?.toLocalDate()?.toDate()?.format(DateFormatType.SIMPLE_WITH_DOT)
        // Joins the airline code and the number with no separator; for example, airline XY and
        // flightNo 123 give XY123.
        textViewFlightNo.text = "${availableFlight.airline}${availableFlight.flightNo}"
        textViewDeparturePortName.text = availableFlight.departureLocation?.portName
        textViewArrivalPortName.text = availableFlight.arrivalLocation?.portName
        textViewDepartureTime.text = availableFlight.departureDateTime?.formatTime()
        textViewArrivalTime.text = availableFlight.arrivalDateTime?.formatTime()
        // The draggable strip shows port codes, while the card above shows port names.
        textViewDraggableDeparture.text = availableFlight.departureLocation?.portCode
        textViewDraggableArrival.text = availableFlight.arrivalLocation?.portCode
        rotatePlane(ConstraintSide.TOP)
    }

    /**
     * When the flight label is hidden, the action button gets a space_x_large margin on its top
     * side instead of zero.
     */
    private fun setInfoLabelVisibility(visible: Boolean) {
        constraintLayoutInfoLabel.setVisible(visible)
        buttonAction.setMargins(
            resources.getDimensionPixelSize(if (visible) R.dimen.zero else R.dimen.space_x_large),
            ConstraintSide.TOP
        )
    }

    /**
     * If the stored model already holds a non-null announcement equal to the new one, only the
     * show flag is turned off. Otherwise a new model replaces it with showBanner true, keeping
     * pnrNo and legId from uiModel; both are null when uiModel is null. A null incoming
     * announcement never matches, so it always takes the else branch.
     */
    fun updateAnnouncementSession(announcement: TravelAnnouncement?, uiModel: AnnouncementSessionUIModel?) {
        if (uiModel?.announcement != null && uiModel.announcement == announcement) {
            sessionData.setShowBanner(false)
        } else {
            sessionData.updateAnnouncementSession(AnnouncementSessionUIModel(
                announcement = announcement,
                pnrNo = uiModel?.pnrNo,
                legId = uiModel?.legId,
                showBanner = true
            ))
        }
    }

    /**
     * Starts a fresh session for this flight's booking and leg with showBanner true, replacing
     * whatever was stored.
     */
    fun setSessionFromFlight(availableFlight: AvailableFlight) {
        sessionData.updateAnnouncementSession(AnnouncementSessionUIModel(
            announcement = availableFlight.announcement,
            pnrNo = availableFlight.pnrNo,
            legId = availableFlight.legId,
            showBanner = true
        ))
    }

    /**
     * Switches this view and, through AnimationHelper2, the draggable strip together.
     */
    fun setBannerEnabled(enabled: Boolean) {
        isEnabled = enabled
        AnimationHelper2.setViewsEnabled(enabled, constraintLayoutDraggable)
    }

    fun showBannerByType(
        bannerType: BannerType,
        availableFlight: AvailableFlight,
        openFlight: Boolean
    ) {
        // Only configures the action button. EMPTY, NON_LOGGED_IN and DISABLED leave the button
        // text and listener as they were.
        when (bannerType) {
            BannerType.FLIGHT_CARD_CHECKIN, BannerType.FLIGHT_CARD_BARCODE -> {
                // Shows the badge only for check-in and barcode cards whose announcement is
                // flagged, and only when openFlight is false; the other types pass the default
                // false.
                showActionButton(
                    getTranslatedString(availableFlight.availableButton),
                    showBadge = availableFlight.announcement?.hasAnnouncement.isTrue() && !openFlight
                )
            }

            BannerType.FLIGHT_CARD_UPCOMING -> showActionButton(
                getTranslatedString(availableFlight.travelDetailsButton),
            )

            BannerType.FLIGHT_CARD_OFFLINE -> showActionButton(
                getStringRes(R.string.torreNor_banner_barcode_button),
            )

            BannerType.EMPTY,
            BannerType.NON_LOGGED_IN,
            BannerType.DISABLED -> {
            }
        }
    }

    fun updateAnnouncementModel(availableFlight: AvailableFlight, currentUiModel: AnnouncementSessionUIModel?) {
        // The same booking means equal pnrNo and legId; in that case the announcement is compared
        // against the stored one. For example, a stored pnrNo ABC with legId 1, and a flight ABC
        // with legId 1 and the same announcement, only clears showBanner. A flight with legId 2,
        // or no stored model, starts a new session.
        if (currentUiModel != null && currentUiModel.pnrNo == availableFlight.pnrNo && currentUiModel.legId == availableFlight.legId) {
            updateAnnouncementSession(availableFlight.announcement, currentUiModel)
        } else {
            setSessionFromFlight(availableFlight)
        }
    }

    /**
     * Replaces the button's tap listener on every call. The action badge follows showBadge alone,
     * while the draggable badge also requires announcementEnabled.
     */
    fun showActionButton(text: String?, showBadge: Boolean = false) = with(buttonAction) {
        setText(text)
        setOnClickListener { handleActionClick(this@TravelBannerView) }
        badgeButtonAction.setVisible(showBadge)
        setDraggableBadgeVisibility(showBadge)
    }

    /**
     * Only disables the view and marks it DISABLED; the texts, the adapter and the session are
     * left as they were.
     */
    fun resetBanner() {
        setBannerEnabled(false)
        bannerType = BannerType.DISABLED
    }

    /**
     * Order matters here. bannerType must be stored before setFlightData reads it, and
     * announcementEnabled must be set before showBannerByType and setAnnouncementModel, which both
     * depend on it.
     */
    fun showFlightBanner(availableFlight: AvailableFlight, bannerType: BannerType, openFlight: Boolean) {
        setBannerEnabled(true)
        this.bannerType = bannerType
        announcementEnabled = availableFlight.announcement?.hasAnnouncement.isTrue()
        setFlightData(availableFlight)
        showBannerByType(
            bannerType,
            availableFlight,
            openFlight
        )

        val announcementCategoryModelList = availableFlight.announcement?.bannerAnnouncementList
        shouldShowAnnouncementBanner = announcementCategoryModelList?.isNotEmpty().isTrue()

        // With an empty or missing list, no adapter is set, so a list from an earlier flight stays
        // attached.
        if (shouldShowAnnouncementBanner) {
            val mAdapter = AnnouncementAdapter(announcementCategoryModelList.orEmpty())
            announcementInfoView.adapter = mAdapter
            announcementInfoView.layoutManager = LinearLayoutManager(context)
        }
        setAnnouncementModel(availableFlight)
    }

    /**
     * A null remainingDays, or any nonzero value, uses the days template; only exactly 0 switches
     * to the upcoming-flight text. The city pair is added only when the arrival city name is
     * present, and that also selects the template with or without a city. For example, 3 days with
     * a city binds the city and a bold 3, while null binds an empty string for the days.
     */
    fun setRemainingDaysText(flight: AvailableFlight, availableFlight: AvailableFlight) {
        val city = flight.arrivalLocation?.let { PortLocation(it) }
        val remainingDays = availableFlight.remainingDays
        if (remainingDays == null || remainingDays != 0) {
            ParametricLocalizedTextModel(
                mainTextId = if (city?.cityName.isNotNullOrEmpty())
                    R.string.torreNor_banner_remainingDays_label else R.string.torreNor_banner_remainingDaysWithoutCity_label,
                mainTextStyle = R.style.PGSTextAppearance_Validation_RobotoRegular_Grey800,
                parametricPairList = listOfNotNull(
                    if (city?.cityName.isNotNullOrEmpty()) ParametricTextStylePair(
                        derivedText = city?.cityName.orEmpty(),
                        textStyle = R.style.PGSTextAppearance_Validation_RobotoRegular_Grey800
                    ) else null,
                    ParametricTextStylePair(
                        derivedText = availableFlight.remainingDays?.toString().orEmpty(),
                        textStyle = R.style.PGSTextAppearance_Validation_RobotoBold_Grey800
                    )
                )
            ).bindView(textViewNoInfo)

        } else {
            if (city?.cityName.isNotNullOrEmpty()) {
                textViewNoInfo.text = getStringRes(
                    R.string.torreNor_banner_upcomingFlight_label,
                    city?.cityName.orEmpty()
                )
            } else {
                textViewNoInfo.text =
                    getStringRes(R.string.torreNor_banner_upcomingFlightWithoutCity_label)
            }
        }
    }

    /**
     * Hides the flight label and the bottom buttons and shows the welcome text; a tap on the
     * action button then reports NON_LOGGED_IN.
     */
    fun showLoggedOutBanner() {
        setBannerEnabled(true)
        bannerType = BannerType.NON_LOGGED_IN
        setInfoLabelVisibility(false)
        linearLayoutBottomButtons.setVisible(false)
        textViewNoInfo.text = getStringRes(R.string.torreNor_banner_login_message)
        textViewWelcomeMessage.setVisible(true)
        showActionButton(getStringRes(R.string.torreNor_banner_login_button))
        ParametricLocalizedTextModel(
            mainTextId = R.string.torreNor_banner_welcome_message,
            mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase
        ).bindView(textViewWelcomeMessage)
        rotatePlane(ConstraintSide.LEFT)
    }

    /**
     * When announcements are disabled, the draggable badge is hidden.
     */
    fun setDraggableBadgeVisibility(visible: Boolean) {
        // announcementEnabled keeps the value from the last showFlightBanner call, because the
        // logged-out and empty banners do not reset it.
        draggableBadge.setVisible(visible && announcementEnabled)
    }

    /**
     * Uses the same layout as the logged-out banner, but with caller-supplied button text and a
     * welcome message that binds the member name from SessionManager2 in bold.
     */
    fun setEmptyBannerType(
        buttonActionText: String,
    ) {
        setBannerEnabled(true)
        bannerType = BannerType.EMPTY
        setInfoLabelVisibility(false)
        linearLayoutBottomButtons.setVisible(false)
        textViewNoInfo.text = getStringRes(R.string.torreNor_banner_noAvailableFlight_message)
        textViewWelcomeMessage.setVisible(true)
        showActionButton(buttonActionText)
        ParametricLocalizedTextModel(
            mainTextId = R.string.torreNor_banner_empty_welcome_message,
            mainTextStyle = R.style.PGSTextAppearance_CaptionText_RobotoMedium_GreyBase,
            parametricPairList = listOf(
                ParametricTextStylePair(
                    derivedText = SessionManager2.instance.memberSettings?.name,
                    textStyle = R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase
                )
            )
        ).bindView(textViewWelcomeMessage)
        rotatePlane(ConstraintSide.LEFT)
    }
}
