/*
 * Drives a banner that sits mostly off the right edge of a FrameLayout found in the window and
 * slides left over a dimming backdrop to show flight actions. attach must run first: it stores the
 * listener and builds and adds the backdrop and banner views. Taps on the draggable area,
 * horizontal drags, delayed coroutine jobs and banner callbacks all lead to slideToLeft or
 * collapseAnimated. Those two animate the banner's x and keep isSlidingOut and the shared
 * companion flag canAnimate in step. Banner callbacks are passed on to the attached listener and
 * logged to analytics.
 */
package dortavel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import analytics2.AnalyticsTracker
import androidx.core.content.ContextCompat
import api.dto.TranslatableString
import api.dto.TravelActionsResponse
import animation.ConstraintSide
import animation.setVisibleAnimated
import app.extensions.updateWidth
import app.flow2.ScreenMetrics
import app.localization.LocalizedStrings
import app.model3.FlightSegment
import app.session.SessionManager2
import app.util4.BooleanUtils
import app.util4.FloatUtils
import com.valranix.appconnect.sdk.AppConnectInternal
import com.renbefen.pegasus.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.animation.AnimatorListenerAdapter2

/**
 * Delayed jobs wait on ioDispatcher and switch to mainDispatcher before touching any view.
 */
class DortaVelBanner(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : View.OnTouchListener, TravelBannerListener {
    /**
     * True from the start of slideToLeft's animation, or from a release past mid-screen, until
     * collapseAnimated's animation ends. collapseAnimated does nothing while it is false.
     */
    private var isSlidingOut = false

    /**
     * Set by attach; onActionClick, onExtrasClick and onTravelDetailsClick throw if they run
     * before it is set.
     */
    private lateinit var listener: TravelBannerListener

    private var backdrop: View? = null
    /**
     * The y given to the banner in setupViews; moveBy offsets from this value rather than from the
     * current y.
     */
    private var restingY = 0f

    /**
     * Banner x minus finger rawX at ACTION_DOWN, so the banner keeps the same spot under the
     * finger while moving.
     */
    private var touchOffsetX = 0f
    /**
     * Cleared on each ACTION_DOWN and set by onDragEnd, so a tap that already slid or collapsed
     * the banner is not handled again on ACTION_UP.
     */
    private var dragged = false

    /**
     * Only onSingleTapUp is overridden, so onTouchEvent reports true just for the up event that
     * ends a tap, and other events go on to handleDrag.
     */
    private val gestureDetector = GestureDetector(context, GestureTapListener())
    private var bannerView: TravelBannerView? = null
    private var rootLayout: FrameLayout? = null

    /**
     * Each call builds and adds a new backdrop and banner and replaces bannerView, so it is meant
     * to run once per window.
     */
    fun attach(window: Window, listener: TravelBannerListener) {
        this.listener = listener
        // Null when the id is not found or the view is not a FrameLayout; the views are then still
        // built but never added.
        rootLayout = AppConnectInternal.findViewById(window.decorView, R.id.layoutHomePageContentRootFrameLayout) as? FrameLayout

        setupViews()
    }

    fun getBannerType(): BannerType? = bannerView?.bannerType

    private fun setupViews() {
        val screenWidth = ScreenMetrics.screenWidth(context)
        val screenHeight = ScreenMetrics.screenHeight(context)

        // Create backdrop
        backdrop = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        backdrop?.let {
            it.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_base))
            it.alpha = 0f
            it.visibility = View.GONE
            it.setOnClickListener {
                collapseAnimated()
            }
        }

        // Create banner view
        bannerView = TravelBannerView(context)
        // Example: an 800dp tall screen gives a banner 660dp tall.
        bannerView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            screenHeight - ScreenMetrics.dpToPx(context, 140)
        )

        // Add views to container
        rootLayout?.run {
            // Backdrop is added first so the banner draws above it in the FrameLayout.
            addView(backdrop)
            addView(bannerView)
        }

        // Size and position the banner
        val widthPadding = 16
        // Example: 1080px wide at 3px per dp gives 1080 - 96 = 984px.
        val bannerWidth = screenWidth - (ScreenMetrics.dpToPx(context, widthPadding) * 2)
        bannerView?.updateWidth(bannerWidth)
        bannerView?.setListener(this)
        // Starts collapsed: the same x as getLeftEdgeX, so only a 34dp strip shows at the right
        // edge.
        bannerView?.x = (screenWidth - ScreenMetrics.dpToPx(context, 34)).toFloat()
        // The banner sits 100dp from the top on Android Q and later, 80dp on older versions.
        bannerView?.y = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ScreenMetrics.dpToPx(context, 100).toFloat()
        } else {
            ScreenMetrics.dpToPx(context, 80).toFloat()
        }
        restingY = FloatUtils.toPrimitive(bannerView?.y)

        // Members with a profile get the reset banner; everyone else gets the logged-out banner.
        if (SessionManager2.hasMemberProfile()) {
            bannerView?.resetBanner()
        } else {
            bannerView?.showLoggedOutBanner()
        }

        bannerView?.setOnTouchListener(this)
        // Touches on the draggable area handle taps as well as drags; a DISABLED banner swallows
        // every event here without acting.
        bannerView?.constraintLayoutDraggable?.setOnTouchListener { _, event ->
            if (bannerView?.bannerType == BannerType.DISABLED) {
                return@setOnTouchListener true
            }

            // A completed tap slides the banner out, or collapses it if it is already out.
            if (gestureDetector.onTouchEvent(event)) {
                onDragEnd()
                return@setOnTouchListener true
            }
            event?.let { handleDrag(it) }
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only events whose view id matches the banner are handled; anything else is left to other
        // handlers.
        if (v?.id != bannerView?.id) {
            return false
        }
        if (bannerView?.bannerType == BannerType.DISABLED) {
            return true
        }

        // Here a tap is consumed without calling onDragEnd, so only the draggable area responds to
        // taps; a null event is still reported as handled.
        return event?.run {
            if (gestureDetector.onTouchEvent(this)) {
                return@run true
            }

            handleDrag(this)
            return@run true
        } ?: true
    }

    /**
     * Moves the banner only along x and decides where it settles when the finger lifts.
     */
    private fun handleDrag(event: MotionEvent) {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                dragged = false
                // Example: banner at x 978, finger at rawX 1000 gives an offset of -22, so moving
                // the finger to 700 puts the banner at 678.
                touchOffsetX = FloatUtils.toPrimitive(bannerView?.run { this.x - event.rawX })
            }

            MotionEvent.ACTION_UP -> {
                // The up event that ends a tap is taken by the gesture detector before it gets
                // here.
                if (!dragged) {
                    onDragReleased(FloatUtils.toPrimitive(bannerView?.x))
                }
            }

            MotionEvent.ACTION_MOVE -> {
                bannerView?.x = event.rawX + touchOffsetX
            }
        }
    }

    private fun onDragEnd() {
        dragged = true
        // Clearing the shared flag stops any pending scheduleDelayedSlide job from sliding the
        // banner again after the user acts.
        canAnimate = false
        if (isSlidingOut) {
            collapseAnimated()
        } else {
            slideToLeft()
        }
    }

    private fun onDragReleased(currentTransitionX: Float) {
        val screenWidth = ScreenMetrics.screenWidth(context)

        val halfScreenLocation = (screenWidth * 0.5)

        // Example: on a 1080px screen the threshold is 540, so a release at x 400 slides out and a
        // release at 700 collapses.
        if (currentTransitionX < halfScreenLocation) {
            slideToLeft()
        } else {
            // Set first so collapseAnimated's guard passes even when the banner was never slid
            // out, returning a part-dragged banner to its edge.
            isSlidingOut = true
            collapseAnimated()
        }
    }

    private fun slideToLeft() {
        trackSideMenuClick()
        // The target x is 16 pixels, not converted from dp.
        bannerView?.animate()
            ?.x(16f)
            ?.setDuration(500L)
            ?.setListener(object : AnimatorListenerAdapter2() {
                override fun onAnimationStart(animation: Animator) {
                    isSlidingOut = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Hides the draggable badge once the banner is fully out; collapseAnimated
                    // shows it again.
                    setBannerVisible(false)
                }
            })?.start()
        if ((bannerView?.bannerType == BannerType.EMPTY) || (bannerView?.bannerType == BannerType.NON_LOGGED_IN)) {
            bannerView?.rotatePlane(ConstraintSide.RIGHT, 500L)
        }

        showBackdrop()

        // The announcement slides in after its own 1 second start delay.
        if (BooleanUtils.isTrue(bannerView?.shouldShowAnnouncementBanner)) {
            showAnnouncement()
        }
    }

    fun suspendAnimations() {
        // Clears the shared flag, which also stops delayed slides in every other instance.
        canAnimate = false
    }

    private fun showBackdrop() {
        backdrop?.visibility = View.VISIBLE

        // ViewPropertyAnimator starts on its own, so no start call is needed.
        backdrop?.animate()
            ?.alpha(0.8f)
            ?.setDuration(500L)
    }

    private fun scheduleDelayedSlide() {
        // canAnimate is read after the 1 second wait, so clearing it during the wait cancels the
        // slide.
        CoroutineScope(ioDispatcher).launch {
            delay(1000)

            if (!canAnimate) {
                return@launch
            }

            withContext(mainDispatcher) {
                slideToLeft()
            }
        }
    }

    private fun checkSessionAndCollapse() {
        // For upcoming flights the automatic slide happens only when the announcement session asks
        // for the banner.
        if (BooleanUtils.isTrue(bannerView?.sessionData?.announcementSession?.showBanner)) {
            scheduleDelayedSlide()
        }
    }

    fun collapseAnimated(onCollapsed: () -> Unit = {}) {
        // When the banner is not out, nothing happens and onCollapsed is not called.
        if (!isSlidingOut) {
            return
        }
        val leftEdgeX = getLeftEdgeX()

        // The x from getLeftEdgeX is the collapsed position, where only the 34dp strip shows.
        val animator = bannerView?.animate()?.x(leftEdgeX.toFloat())?.setDuration(500L)

        animator?.setListener(object : AnimatorListenerAdapter2() {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                isSlidingOut = false
                // Collapsing also blocks any later delayed slide until canAnimate is set true
                // again elsewhere.
                canAnimate = false
                bannerView?.announcementLayout?.run {
                    visibility = View.INVISIBLE
                }

                setBannerVisible(true)
                onCollapsed()
                // The banner's ViewPropertyAnimator keeps its listener, so without clearing it
                // this end handler would also run after later animations such as moveBy.
                animator.setListener(null)
            }
        })
        animator?.start()
        // Both paths fade the backdrop out; the empty and logged-out banners also turn the plane
        // back to the left.
        if ((bannerView?.bannerType == BannerType.EMPTY) || (bannerView?.bannerType == BannerType.NON_LOGGED_IN)) {
            bannerView?.rotatePlane(ConstraintSide.LEFT, 500L)

            fadeOutAndHide()

            return
        }
        fadeOutAndHide()
    }

    fun moveBy(distanceDeltaPx: Int) {
        // Sets an absolute offset from restingY: with restingY 240, moveBy(60) twice both end at
        // 300.
        bannerView?.animate()?.y(restingY + distanceDeltaPx)
    }

    private fun fadeOutAndHide() {
        backdrop?.animate()?.run {
            val animator = alpha(0f)

            // The listener is removed after it runs because showBackdrop reuses the same animator
            // without a listener and would otherwise hide the backdrop again when its fade-in
            // ends.
            animator?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    backdrop?.visibility = View.GONE
                    animator.setListener(null)
                }
            })
            animator?.setDuration(500L)
        }
    }

    private fun getLeftEdgeX(): Int {
        // Collapsed position: only a 34dp strip of the banner stays visible at the screen's right edge.
        return ScreenMetrics.screenWidth(context) - ScreenMetrics.dpToPx(context, 34)
    }

    private fun trackSideMenuClick() {
        AnalyticsTracker.trackCustomEvent(
            "Flight Assistant",
            "Click",
            "Side Menu"
        )
    }

    private fun setBannerVisible(visible: Boolean) {
        // Passing true shows the draggable badge and false hides it, inside the banner view.
        bannerView?.setDraggableBadgeVisibility(visible)
    }

    fun updateFromResponse(response: TravelActionsResponse) {
        // Open-flight state always comes from the first flight of the first PNR, whichever flight
        // the banner shows.
        val flight = response.memberPnrList?.getOrNull(0)?.memberFlights?.getOrNull(0)
        val isOpenFlight = BooleanUtils.isTrue(flight?.openFlight)
        val checkInSession = response.checkinAvailableFlight
        val checkInBarcode = response.barcodeAvailableFlight
        val upcomingFlight = response.upcomingAvailableFlight


        // Order sets priority: check-in, then boarding pass, then upcoming; with none of them the
        // banner is left as it was.
        when {
            checkInSession != null -> {
                bannerView?.showFlightBanner(checkInSession, BannerType.FLIGHT_CARD_CHECKIN, isOpenFlight)
                scheduleDelayedSlide()
            }
            checkInBarcode != null -> {
                bannerView?.showFlightBanner(checkInBarcode, BannerType.FLIGHT_CARD_BARCODE, isOpenFlight)
                scheduleDelayedSlide()
            }
            upcomingFlight != null -> {
                bannerView?.showFlightBanner(upcomingFlight, BannerType.FLIGHT_CARD_UPCOMING, isOpenFlight)
                checkSessionAndCollapse()
            }
        }
    }

    fun showOfflineBarcode(zenvaLor: FlightSegment) {
        // The slide starts only after 1 second, so the content set on the next line is already in
        // place when it runs.
        scheduleDelayedSlide()
        bannerView?.showFlightBanner(zenvaLor.toRecord(), BannerType.FLIGHT_CARD_OFFLINE, false)
    }

    private fun showAnnouncement() {
        bannerView?.announcementLayout?.run {
            // Starts 10 millimetres below its place, converted to pixels, then rises after 1
            // second over 500ms, turning visible as the motion starts.
            translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10f, this.resources.displayMetrics)

            animate()
                .setStartDelay(1000)
                .translationY(0f)
                .setDuration(500)
                .withStartAction {
                    visibility = View.VISIBLE
                }.start()

        }

    }

    override fun onActionClick(bannerType: BannerType) {
        listener.onActionClick(bannerType)
        // Collapse comes 1 second after the click, and collapseAnimated ignores it if the banner
        // is no longer out.
        scheduleDelayedCollapse()
        trackBannerClick(bannerType)
    }

    override fun onExtrasClick() {
        listener.onExtrasClick()
        scheduleDelayedCollapse()
    }

    private fun scheduleDelayedCollapse() {
        // Unlike scheduleDelayedSlide, this job does not check canAnimate.
        CoroutineScope(ioDispatcher).launch {
            delay(1000)

            withContext(mainDispatcher) {
                collapseAnimated()
            }
        }
    }

    override fun onTravelDetailsClick() {
        listener.onTravelDetailsClick()
        scheduleDelayedCollapse()
        AnalyticsTracker.trackCustomEvent("Flight Assistant", "Click", "Travel Details")
    }

    override fun onCloseClick() {
        collapseAnimated()
    }

    private fun trackBannerClick(bannerType: BannerType) {
        // With no else branch, a new BannerType constant will not compile until it is given a
        // label here; four types log an empty label.
        val label: String = when (bannerType) {
            BannerType.NON_LOGGED_IN -> "Login"
            BannerType.FLIGHT_CARD_OFFLINE, BannerType.EMPTY, BannerType.DISABLED, BannerType.FLIGHT_CARD_UPCOMING -> ""
            BannerType.FLIGHT_CARD_CHECKIN -> "Check-In"
            BannerType.FLIGHT_CARD_BARCODE -> "Boarding Passes"
        }
        AnalyticsTracker.trackCustomEvent(
            "Flight Assistant",
            "Click",
            label
        )
    }

    fun setEmptyBannerText(pnrSearchButtonText: TranslatableString?) {
        // A null text becomes an empty string before it reaches the banner.
        bannerView?.setEmptyBannerType(pnrSearchButtonText?.let { LocalizedStrings.getString(it) } ?: "")
    }

    fun setVisibleAnimated(isVisible: Boolean) {
        bannerView?.setVisibleAnimated(isVisible)
    }

    fun resetPosition() {
        // Jumps to the collapsed x without animating and leaves isSlidingOut and the backdrop
        // untouched.
        bannerView?.x = getLeftEdgeX().toFloat()
    }

    inner class GestureTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean = true
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance; this class only clears
         * it.
         */
        var canAnimate = true

        private var refreshRequired = false

        /**
         * Set after the member logs in again, so the banner's travel actions are loaded anew.
         */
        fun setRefreshRequired(required: Boolean) {
            refreshRequired = required
        }

        fun isRefreshRequired(): Boolean = refreshRequired
    }
}
