/*
 * Shows a booking's flight assistant screen: a flight card pager with a sticky copy of the current
 * card, announcements, special-service (SSR) pages, manage-booking shortcuts, a checklist area, a
 * baggage bottom sheet and an error layout. The fragment reads its TorreNorMainUIModel from the
 * arguments written by newInstance and copies the model's fields into the injected presenter in
 * createPresenter. It then wires the pager, click listeners, bottom sheet, parallax and Compose
 * section in onViewCreated. User actions go straight to presenter methods, and the presenter calls
 * back into the show and set methods, which toggle visibility, bind models and swap skeleton
 * placeholders. Shared state includes isSsrExpanded (written by the sticky callbacks, read by
 * clearSelection), isTutorialOpened (guards the coachmark chain and isFlagged) and savedScrollY
 * (kept from onPause to onResume).
 */
package com.lorberix.mea.pegasus.ui.torrenor.main

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coachmark.CoachmarkQueue
import app.coachmark.TooltipDismissListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorberix.mea.pegasus.ui.common.MeasuredHeightViewPager
import com.lorberix.mea.pegasus.ui.common.PGSBadgeView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.StickyScrollView
import com.lorberix.mea.pegasus.ui.common.redirection.PGSRedirectionView
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerHost
import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightAnnouncementItemView
import com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr.RelatedPnrBottomDialogFragment
import com.renbefen.pegasus.R
import com.oblera.spain.parallaxlayerlayout.ParallaxLayerLayout
import com.shuhart.bubblepagerindicator.BubblePageIndicator
import dc.SkeletonLoader
import dc.SkeletonScreen
import app.flow2.CoachmarkPosition
import app.flow2.ResourceUtils
import app.flow2.ScrollUtils
import app.flow2.TextSpans
import app.flow2.TutorialOverlay
import app.localization.getLocalizedString
import animation.ConstraintSide
import animation.getPageView
import animation.isVisible
import animation.setPageChangeListener
import animation.setPaddings
import animation.setTextKeepBounds
import animation.setViewEnabled
import animation.setVisible
import announcement.TorreNorAnnouncementItem
import announcement.TorreNorAnnouncementListener
import javax.inject.Inject
import ui.privonex.PrivoNexSection
import pegasus.parametric.text.ParametricLocalizedTextModel
import app.remoteconfig.RemoteConfig2
import app.ui.binding.LayoutTorreNorErrorViewBinding
import app.ui.binding.TorreNorDetailBinding
import app.ui.binding.TorreNorMainBinding
import app.cards.ViewActionListener
import app.flight.managebooking.ManageBookingFlow as FlightActionType
import torrenor.TorreNorFlightPagerAdapter
import torrenor.TorreNorMainUIModel
import torrenor.TorreNorSsrPagerAdapter
import app.model3.PgsFlight
import com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr.RelatedPnrItem as RelatedPnr
import com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr.RelatedPnrListener
import app.extensions.setVisibility
import redirection.RedirectionViewUIModel
import app.melratia.CabinBaggageSectionBuilder
import app.melratia.RedirectListener
import app.melratia.TorreNorViewType
import unnamed.ExtraDelegate
import app.membership2.AuthBannerType
import app.ssr.torrenor.TorreNorSsrModel
import app.theme.Dimens

/**
 * Serves as the view for TorreNorMainPresenterImpl and as the listener handed to announcement item
 * views, to the sticky scroll view and to CabinBaggageSectionBuilder. Many view methods only
 * toggle the views named in their bodies, so the method name alone does not tell which view
 * changes.
 */
class TorreNorMainFragment : Hilt_TorreNorMainFragment<TorreNorView, TorreNorMainPresenterImpl, TorreNorMainBinding>(), TorreNorView, TorreNorAnnouncementListener, ViewActionListener, RelatedPnrListener, RedirectListener {
    companion object {
        private const val KEY_MODEL = "KEY_MODEL"
        /**
         * Stores the model as a Parcelable under KEY_MODEL; the model delegate below reads it back
         * with the same key.
         */
        fun newInstance(model: TorreNorMainUIModel) = TorreNorMainFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_MODEL, model)
            }
        }
    }

    /**
     * These accessors read the binding on every access instead of caching views, so they are only
     * usable while the fragment's view exists.
     */
    private val detail: TorreNorDetailBinding get() = binding.detailContainer

    private val errorView: LayoutTorreNorErrorViewBinding get() = binding.errorView

    private val swipeRefresh: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    private val bottomSheetContainer: FrameLayout get() = binding.bottomSheetContainer

    /**
     * Header inside the bottom sheet that setViewType hands to CabinBaggageSectionBuilder for the
     * baggage section.
     */
    private val bottomSheetBaggageHeader: LinearLayout get() = binding.bottomSheet.rootViewAlias

    /**
     * Reports stick and dismiss events through setStickyItemStateListener, and is the scroll
     * target for the tutorial, the SSR auto-scroll and the scroll restore in onResume.
     */
    private val stickyScrollView: StickyScrollView get() = binding.detailContainer.stickyScrollView

    private val textViewAllAnnouncements: PGSTextView get() = detail.textViewAllAnnouncements
    private val flightCardActionText: PGSTextView get() = detail.flightCardActionText
    private val flightCardActionInfo: PGSTextView get() = detail.flightCardActionInfoText
    private val cancelFlightAnnouncementMessage: PGSTextView get() = detail.cancelFlightAnnouncementMessage
    private val contactInfo: PGSTextView get() = detail.contactInfo
    private val announcementMaskContainer: FrameLayout get() = detail.announcementMaskContainer
    private val authorizationBannerContainer: FrameLayout get() = detail.authorizationBannerContainer

    private val announcementsContainer: LinearLayout get() = detail.detailAnnouncementsContainer
    private val announcementsTitleBody: LinearLayout get() = detail.announcementsTitleBody
    private val constraintLayoutTutorialFirstPart: LinearLayout get() = detail.constraintLayoutTutorialFirstPart
    private val bottomPart: LinearLayout get() = detail.bottomPart
    private val contentClickConsumer: View get() = detail.contentClickConsumer
    private val passengerInfo: PGSTextView get() = detail.passengerInfo
    private val pnrNo: PGSTextView get() = detail.pnrNo
    private val ssrCarouselInfo: PGSTextView get() = detail.ssrCarouselInfo
    private val ssrTitle: PGSTextView get() = detail.ssrTextviewTitle
    /**
     * Both live inside the SSR empty-state container: the fail text set by showSsrFailText and the
     * button that opens additional services directly.
     */
    private val ssrEmptyFailMessage get() = detail.ssrEmptyStateContainer.failMessageText
    private val ssrExtraServicesButton get() = detail.ssrEmptyStateContainer.extraServicesButton
    private val involuntaryInformation: PGSTextView get() = detail.involuntaryInformation
    private val openFlightWarning: PGSTextView get() = detail.openFlightWarning
    private val importantAnnouncement: PGSTextView get() = detail.importantAnnouncement

    private val flightChecklistMessage: PGSTextView get() = detail.flightChecklistContainer.message
    private val flightChecklistNewBadge: PGSBadgeView get() = detail.flightChecklistContainer.newBadge
    private val flightChecklistRoot: LinearLayout get() = detail.flightChecklistContainer.root
    private val checklistLottieView: LottieAnimationView get() = detail.flightChecklistContainer.flightChecklistLottie
    private val checklistLuggageContainer: LinearLayout get() = detail.flightChecklistContainer.luggageArea

    private val voluntaryInfoContainer: ConstraintLayout get() = detail.voluntaryInfoContainer
    private val flightCardActionLayout: LinearLayout get() = detail.flightCardActionLayout
    private val cancelFlightAnnouncementContainer: ConstraintLayout get() = detail.cancelFlightAnnouncementContainer
    private val missingSsrContainerSticky: LinearLayout get() = detail.missingSsrContainerSticky
    private val missingSsrButton: PGSButton get() = detail.missingSsrButton
    private val restrictedMissingSsrButton get() = detail.restrictedMissingSsrButton
    private val torreNorContentLayout: LinearLayout get() = detail.contentLayout
    private val animationViewLoading: LottieAnimationView get() = detail.animationViewLoading
    private val manageMyBookingTitle: PGSTextView get() = detail.manageMyBookingTitle
    private val maskContainer: FrameLayout get() = detail.maskContainer
    private val redirectionViewOpenTicket: PGSRedirectionView get() = detail.redirectionViewOpenTicket
    private val redirectionViewFlightCancel: PGSRedirectionView get() = detail.redirectionViewFlightCancel
    private val redirectionViewReissue: PGSRedirectionView get() = detail.redirectionViewReissue
    private val ssrIndicator: BubblePageIndicator get() = detail.ssrIndicator
    private val flightListIndicator: BubblePageIndicator get() = detail.flightListIndicator
    /**
     * Card that mirrors the selected flight; updateStickyFlight binds it, and it stays visible
     * while the pager is hidden after onStick.
     */
    private val flightStickyItem: TorreNorFlightCardView get() = detail.flightStickyItem
    private val viewDividerOpenFlight: View get() = detail.viewDividerOpenFlight
    private val viewDividerCancelFlight: View get() = detail.viewDividerCancelFlight
    private val viewDividerReissueFlight: View get() = detail.viewDividerReissueFlight
    private val imageViewRelatedPnrNo: PGSImageView get() = detail.imageViewRelatedPnrNo
    private val flightsViewPager: MeasuredHeightViewPager get() = detail.flightsViewPager
    private val ssrViewPager: MeasuredHeightViewPager get() = detail.ssrViewPager
    private val addFlight get() = detail.addFlightView.cardView
    private val flightStickyLayout get() = detail.flightStickyLayout
    private val layoutClouds: ParallaxLayerLayout get() = detail.layoutClouds.parallaxLayout
    private val ssrViewSwitcher get() = detail.ssrViewSwitcher
    private val missingSsrViewSwitcher get() = detail.missingSsrViewSwitcher
    private val privoNexContainer get() = detail.privoNexContainer

    private val errorViewToolbarRoot: LinearLayout get() = errorView.root

    /**
     * Hilt supplies this instance; createPresenter configures it and returns it as the presenter
     * that the rest of the class uses.
     */
    @Inject
    lateinit var injectedPresenter: TorreNorMainPresenterImpl

    /**
     * If the arguments or the KEY_MODEL entry are missing, the cast of null to the non-null model
     * type throws on first access.
     */
    private val model: TorreNorMainUIModel by ExtraDelegate { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_MODEL) as TorreNorMainUIModel
    }

    /**
     * Placeholder over the flight pager only, kept apart from skeletonScreens so
     * hideFlightPagerSkeleton can hide it on its own.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Null until setupParallax runs, so the safe calls in onPause and onResume do nothing before
     * the view is set up.
     */
    private var parallaxController: com.oblera.spain.parallaxlayerlayout.OrientationParallaxController? = null

    /**
     * Scroll offset captured in onPause and reapplied on the first pre-draw after onResume.
     */
    private var savedScrollY: Int = 0

    /**
     * True from showTutorial until onTutorialFinished or isFlagged clears it; the coachmark onNext
     * handlers stop the chain when it is false.
     */
    private var isTutorialOpened = false

    /**
     * Filled by refreshScreen with seven placeholders per call; hideContent hides every entry,
     * however many calls added them, and then empties the list.
     */
    private val skeletonScreens = ArrayList<SkeletonScreen>()

    /**
     * Starts with an empty list and the model's active index; setFlightListWithIndex supplies the
     * real flights later.
     */
    private val flightPagerAdapter: TorreNorFlightPagerAdapter by lazy {
        TorreNorFlightPagerAdapter(ArrayList(), model.activeFlightIndex)
    }

    private val tutorialOverlay by lazy { TutorialOverlay() }
    /**
     * Built from the overlay on first use; showTutorial queues the coachmarks on it, and isFlagged
     * dismisses it.
     */
    private val tutorialQueue: CoachmarkQueue by lazy { tutorialOverlay.createController() }
    /**
     * Lazy because it captures authorizationBannerContainer, so the first access has to happen
     * after the view binding exists.
     */
    private val authBannerHost by lazy {
        AuthBannerHost(
            hostLayout = authorizationBannerContainer,
            hostLayoutResId = R.id.layoutTorreNorDetailAuthorizationBannerFragmentContainer,
            fragmentManager = childFragmentManager,
            navigationFlow = AuthBannerType.TRAVEL_ASSISTANT
        )
    }

    /**
     * True while the SSR section is stuck (onStick) and false after onDismiss; clearSelection uses
     * it to choose between the sticky and the inline missing-SSR views.
     */
    private var isSsrExpanded = false
    /**
     * Set once the SSR auto-scroll listener is registered, so showRetryButton schedules the scroll
     * at most once.
     */
    private var isSsrScrolled = false
    /**
     * Stays -1 until the presenter calls setProgressStep; selectedFlightIndex returns this value.
     */
    private var progressStep = -1

    override fun getLayoutResId(): Int = R.layout.fragment_travel_assistant_main

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TorreNorMainBinding =
        TorreNorMainBinding.inflate(inflater, container, false)

    /**
     * When disabling, any running refresh spinner is stopped first, so the spinner does not keep
     * turning on a layout that can no longer be refreshed.
     */
    override fun setContinueEnabled(enabled: Boolean) {
        if (!enabled) swipeRefresh.isRefreshing = false
        swipeRefresh.isEnabled = enabled
    }

    /**
     * The direction text is inserted into the cancelled-flight message, and the same string is
     * then given bold styling wherever it appears, while the rest of the message keeps the regular
     * footnote style.
     */
    override fun showCancelledFlightInfo() {
        cancelFlightAnnouncementMessage.text = TextSpans.styleSubstrings(cancelFlightAnnouncementMessage.context,
            getLocalizedString(R.string.torreNor_torreNor_cancelledFlight_text, getLocalizedString(R.string.torreNor_torreNor_cancelledFlightDirection_text)),
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            getLocalizedString(R.string.torreNor_torreNor_cancelledFlightDirection_text) to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase)
    }

    /**
     * These enabled states are what visibilityMap reports back to the presenter.
     */
    override fun setActionsEnabled(reissueEnabled: Boolean, refundEnabled: Boolean, openTicketEnabled: Boolean) {
        redirectionViewReissue.setViewEnabled(reissueEnabled)
        redirectionViewOpenTicket.setViewEnabled(openTicketEnabled)
        redirectionViewFlightCancel.setViewEnabled(refundEnabled)
    }

    /**
     * Maps slideOffset onto drawable alpha; for example 0.5 gives (255 * 0.5).toInt() = 127 on
     * both masks. It depends on dimForegrounds having assigned the foreground drawables.
     */
    private fun setMaskAlpha(slideOffset: Float) {
        maskContainer.foreground.alpha = (255 * slideOffset).toInt()
        announcementMaskContainer.foreground.alpha = (255 * slideOffset).toInt()
    }

    override fun openRedirectUrl(uri: String) {
        openUrl(uri)
    }

    /**
     * Puts the baggage sheet in the hidden state and makes a tap on it expand the sheet. While the
     * sheet slides, it dims the content masks in step with the offset.
     */
    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from(bottomSheetContainer)
        bottomSheetContainer.setOnClickListener { behavior.setState(BottomSheetBehavior.STATE_EXPANDED) }

        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                setMaskAlpha(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // While the sheet is expanded, a touch overlay covers the content and consumes
                    // every touch, collapsing the sheet instead of passing the touch to the views
                    // below.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        contentClickConsumer.setVisible(true)
                        contentClickConsumer.setOnTouchListener { _, _ ->
                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                            true
                        }
                    }
                    // Collapsing removes the overlay and its listener; other states, such as
                    // hidden or dragging, leave the overlay as it was.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        contentClickConsumer.setVisible(false)
                        contentClickConsumer.setOnTouchListener(null)
                    }
                }
            }
        })
    }

    /**
     * Hides the list placeholders, then the flight pager placeholder, which also brings back the
     * page indicator and the sticky card.
     */
    override fun hideContent() {
        skeletonScreens.forEach { it.hide() }
        skeletonScreens.clear()
        hideFlightPagerSkeleton()
    }

    /**
     * Assigns new mask drawables at alpha 0, so nothing is dimmed until the bottom sheet slides;
     * each call replaces the previous drawables.
     */
    override fun dimForegrounds() {
        maskContainer.foreground = ResourceUtils.getDrawable(R.drawable.rounded_rect_fill_b3000000_2dp)
        announcementMaskContainer.foreground = ResourceUtils.getDrawable(R.drawable.rounded_rect_fill_b3000000_2dp)

        maskContainer.foreground.alpha = 0
        announcementMaskContainer.foreground.alpha = 0
    }

    /**
     * Keeps the reissue row and its divider in step; showItems and setReissueVisible both go
     * through here.
     */
    private fun setReissueRowVisible(visible: Boolean) {
        viewDividerReissueFlight.setVisible(visible)
        redirectionViewReissue.setVisible(visible)
    }

    override fun setReissueVisible(visible: Boolean) {
        setReissueRowVisible(visible)
    }

    /**
     * Toggles the flight cancel row and its divider through setDividerVisible.
     */
    override fun setRefundVisible(visible: Boolean) {
        setDividerVisible(visible)
    }

    override fun setCheckInVisible(visible: Boolean) {
        flightCardActionLayout.setVisible(visible)
    }

    override fun setMessageVisible(visible: Boolean) {
        manageMyBookingTitle.setVisible(visible)
    }

    override fun setFooterVisible(display: Boolean) {
        setBottomSheetVisible(display)
    }

    /**
     * Toggles the contact info text only.
     */
    override fun setRetryVisible(visible: Boolean) {
        setContactInfoVisible(visible)
    }

    /**
     * Toggles the involuntary information text, the same view that setTitleText writes to.
     */
    override fun setProgressVisible(visible: Boolean) {
        involuntaryInformation.setVisible(visible)
    }

    override fun setErrorState(hasError: Boolean) {
        // The SSR fail view replaces the carousel, so its page indicator goes with it.
        setSsrIndicatorVisible(!hasError)
    }

    /**
     * Removes only the item views; the announcements title is controlled separately by
     * setAnnouncementsTitleVisible.
     */
    override fun hideAnnouncements() {
        announcementsContainer.removeAllViews()
    }

    override fun showContent() {
        // Reverses clearSsrModels: the content is back and the error view hidden.
        torreNorContentLayout.setVisible(true)
        errorViewToolbarRoot.setVisible(false)
    }

    override fun setProgressStep(progressStep: Int) {
        this.progressStep = progressStep
    }

    /**
     * Only stops the swipe-refresh spinner; the loading animation is handled by setLoadingVisible.
     */
    override fun showLoading() {
        swipeRefresh.isRefreshing = false
    }

    /**
     * Shows or hides the authorization banner. If the SSR switcher is visible but has not yet been
     * laid out, or has a layout pending, the banner is added only after its next layout change;
     * otherwise it is shown at once.
     */
    override fun setAnnouncementsVisible(display: Boolean) {
        if (display) {
            if (ssrViewSwitcher.isVisible) {
                if (!ssrViewSwitcher.isLaidOut || ssrViewSwitcher.isLayoutRequested) {
                    ssrViewSwitcher.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            fl: Int,
                            ft: Int,
                            fr: Int,
                            fb: Int,
                            l: Int,
                            t: Int,
                            r: Int,
                            b: Int
                        ) {
                            // One-shot listener: it removes itself before showing the banner, so a
                            // later relayout does not show the banner again.
                            view?.removeOnLayoutChangeListener(this)
                            showAuthBanner()
                        }
                    })
                } else showAuthBanner()
            } else showAuthBanner()
        } else authBannerHost.hide()
    }

    /**
     * If the model has no pnrInfo, the banner gets empty strings for both the PNR number and the
     * surname.
     */
    private fun showAuthBanner() {
        authBannerHost.show(model.pnrInfo?.pnrNo.orEmpty(), model.pnrInfo?.surname.orEmpty())
    }

    /**
     * Compose content that renders the section only while presenter.loadingFlow holds true.
     * collectAsStateWithLifecycle collects only while the lifecycle is at least started, and a
     * click on the section opens travel details.
     */
    private fun setupPrivoNexContent() {
        privoNexContainer.setContent {
            if (presenter.loadingFlow.collectAsStateWithLifecycle().value) {
                PrivoNexSection(
                    Modifier.padding(
                        Dimens.space16,
                        Dimens.space16,
                        Dimens.space16,
                        Dimens.space12
                    )
                ) { presenter.openTravelDetails() }
            }
        }
    }

    override fun showPnr(pnrNo: String) {
        this.pnrNo.text = pnrNo
    }

    /**
     * Called when the SSR section sticks. Paging is frozen, the pager is hidden, the sticky card
     * is shown and the action layout fades out over 100 ms. isSsrExpanded is set before
     * clearSelection because clearSelection reads it.
     */
    override fun onStick(view: View?) {
        isSsrExpanded = true
        flightsViewPager.setPagingEnabled(false)
        flightsViewPager.setVisibility(false, true)
        flightStickyLayout.setVisibility(true)
        flightCardActionLayout.animate().alpha(0f).setDuration(100).start()
        clearSelection()
    }

    /**
     * Reverses onStick: paging and the pager come back, the sticky card hides, and the action
     * layout fades in more slowly, over 500 ms.
     */
    override fun onDismiss() {
        isSsrExpanded = false
        flightsViewPager.setPagingEnabled(true)
        flightsViewPager.setVisibility(true)
        flightStickyLayout.setVisibility(false)
        flightCardActionLayout.animate().alpha(1f).setDuration(500).start()
        clearSelection()
    }

    /**
     * Copies the launch model into the presenter before it is used. A null flight list becomes an
     * empty list, and refreshNeeded follows the add-flight visibility flag.
     */
    override fun createPresenter() = injectedPresenter.apply {
        pendingAction = model.navigationFlow
        pnrFlightList = model.flightList ?: ArrayList()
        pnrInfo = model.pnrInfo
        refreshNeeded = model.addFlightVisible
        selectedFlightIndex = model.activeFlightIndex
        selectedPnr = model.segmentId
    }

    override fun setSsrSectionVisible(visible: Boolean) {
        bottomPart.setVisible(visible)
    }

    override fun setBottomSheetVisible(visible: Boolean) {
        bottomSheetContainer.setVisible(visible)
    }

    private fun onTutorialFinished() {
        // Reverses what showTutorial changed before the presenter continues after the
        // coachmarks.
        stickyScrollView.resetScroll(0, 0)
        flightStickyItem.setVisible(true)

        isTutorialOpened = false

        presenter.resumeAfterCoachmark()
    }

    /**
     * Replaces the pager data and moves to the given index. If that page view already exists, it
     * is bound directly. Because the list lookup is an argument of a safe call, it runs only when
     * the page exists. The sticky card is updated last.
     */
    override fun setFlightListWithIndex(flightList: ArrayList<PgsFlight>, currentFlightIndex: Int) {
        flightPagerAdapter.setFlightModels(flightList)
        flightsViewPager.currentItem = currentFlightIndex
        (flightsViewPager.getPageView(currentFlightIndex) as? TorreNorFlightCardView)
            ?.bindFlightModel(flightList[currentFlightIndex])
        updateStickyFlight(currentFlightIndex)
    }

    /**
     * Rebuilds the list from scratch, one item view per announcement, with this fragment as each
     * item's listener; an empty list leaves the container empty.
     */
    override fun showAnnouncements(announcementList: List<TorreNorAnnouncementItem>) {
        announcementsContainer.removeAllViews()
        for (announcement in announcementList) {
            val itemView = TorreNorFlightAnnouncementItemView(requireContext())
            itemView.bind(announcement)
            itemView.setListener(this)
            announcementsContainer.addView(itemView)
        }
    }

    override fun showInfoMessage(info: String?) {
        flightCardActionInfo.setTextKeepBounds(info)
    }

    /**
     * The related-PNR arrow is reset to the up icon on every call, and both the arrow and the PNR
     * text follow the active flag for visibility and clicks.
     */
    override fun setActive(active: Boolean) {
        imageViewRelatedPnrNo.setVisible(active)
        imageViewRelatedPnrNo.setImageResource(R.drawable.ic_icon_arrow_up_16_black)
        imageViewRelatedPnrNo.isEnabled = active
        pnrNo.isEnabled = active
    }

    override fun showSsrView(activeSsrView: Int) {
        ssrViewSwitcher.displayedChild = activeSsrView
    }

    /**
     * Clears the old adapter at once and installs the new one on the next global layout, through a
     * listener that removes itself first. Each page callback passes its item, the current page
     * index and an action tag, and the indicator is reattached after the new adapter is set.
     */
    override fun updateSSRModels(ssrModelList: List<TorreNorSsrModel>, isRestricted: Boolean) {
        ssrViewPager.adapter = null
        ssrViewPager.run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    ssrViewPager.adapter = TorreNorSsrPagerAdapter(
                        ssrModelList = ssrModelList,
                        onSsrAddCall = {
                            presenter.requestSsrAction(it, ssrViewPager.currentItem, "SSR_ADD")
                        },
                        onSsrRefundCall = {
                            presenter.requestSsrAction(it, ssrViewPager.currentItem, "SSR_REFUND")
                        },
                        isManageBookingActive = isRestricted
                    )
                    ssrIndicator.setViewPager(ssrViewPager)
                }
            })
        }
    }

    override fun setContactInfoVisible(visible: Boolean) {
        contactInfo.setVisible(visible)
    }

    /**
     * Unlike setContinueEnabled, this does not stop a spinner that is already running.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        swipeRefresh.isEnabled = enabled
    }

    override fun setSeatVisible(visible: Boolean) {
        passengerInfo.setVisible(visible)
    }

    override fun showRetryButton() {
        when {
            // Scrolls to the SSR title only once per fragment instance, because isSsrScrolled is
            // never reset. The offset is the title's top within the scroll view's content (its
            // position, not its visible part, which is empty while the title is off-screen), read
            // once the SSR pages are laid out, so the content is tall enough for the scroll.
            model.shouldScrollToSsr -> if (!isSsrScrolled) {
                stickyScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener stays registered across layouts until the SSR pager has a
                        // non-zero height.
                        if (ssrViewPager.height == 0) return
                        stickyScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val ssrTitleBounds = Rect()
                        ssrTitle.getDrawingRect(ssrTitleBounds)
                        stickyScrollView.offsetDescendantRectToMyCoords(ssrTitle, ssrTitleBounds)
                        stickyScrollView.scrollTo(0, ssrTitleBounds.top)
                    }
                })
                // Set when the listener is registered, not when the scroll runs, so a second call
                // before the layout does not queue a second scroll.
                isSsrScrolled = true
            }
        }
    }

    /**
     * Pads the swipe layout's bottom by the bottom sheet peek height, then rebuilds the baggage
     * header for the given type and resets the masks, all between hideProgress and showProgress.
     */
    override fun setViewType(type: TorreNorViewType) {
        swipeRefresh.setPaddings(ResourceUtils.getDimensionPixelSize(R.dimen.travel_assistant_bottom_sheet_peak_height), ConstraintSide.BOTTOM)
        presenter.hideProgress()
        CabinBaggageSectionBuilder(this).bindSection(bottomSheetBaggageHeader, type)
        dimForegrounds()
        presenter.showProgress()
    }

    /**
     * Keys 0, 1 and 2 stand for reissue, flight cancel and open ticket. For example, after
     * setActionsEnabled(true, false, true) the map is {0=true, 1=false, 2=true}.
     */
    override val visibilityMap: Map<Int, Boolean>
        get() = mapOf(0 to redirectionViewReissue.isEnabled, 1 to redirectionViewFlightCancel.isEnabled, 2 to redirectionViewOpenTicket.isEnabled)

    /**
     * Recomputes the action and missing-SSR views from the stick state. With check-in SSR
     * available and the section stuck, the action layout hides, the sticky bar shows and fades to
     * 1, and the inline switcher hides. Without check-in SSR both missing-SSR views hide and no
     * alpha animation runs.
     */
    override fun clearSelection() {
        val hasCheckinSsr = presenter.isCheckinAvailable()
        flightCardActionLayout.setVisible(!isSsrExpanded)
        missingSsrContainerSticky.setVisible(hasCheckinSsr && isSsrExpanded)
        missingSsrViewSwitcher.setVisible(hasCheckinSsr && !isSsrExpanded)

        if (hasCheckinSsr) {
            missingSsrContainerSticky.animate().alpha(if (isSsrExpanded) 1f else 0f).setDuration(100).start()
            missingSsrViewSwitcher.animate().alpha(if (!isSsrExpanded) 1f else 0f).setDuration(100).start()
        }
    }

    /**
     * Starts the animation only after making the view visible, and pauses it before hiding the
     * view.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            animationViewLoading.setVisible(true)
            animationViewLoading.playAnimation()
        } else {
            animationViewLoading.pauseAnimation()
            animationViewLoading.setVisible(false)
        }
    }

    override fun showSsrFailText(ssrFailText: SpannableString) {
        ssrEmptyFailMessage.text = ssrFailText
    }

    /**
     * Swaps the content for the error layout, turns off pull-to-refresh and sets the empty-state
     * title; showContent restores the layouts but not the refresh state or the title.
     */
    override fun clearSsrModels() {
        torreNorContentLayout.setVisible(false)
        errorViewToolbarRoot.setVisible(true)
        swipeRefresh.isEnabled = false
        toolbarHost.setTitle(R.string.torreNor_emptyState_title)
    }

    override fun showImportantAnnouncement(importantAnnouncement: SpannableString?) {
        this.importantAnnouncement.setTextKeepBounds(importantAnnouncement)
    }

    override fun showWarning(warningText: ParametricLocalizedTextModel) {
        warningText.bindView(openFlightWarning)
    }

    override fun setBannerVisible(visible: Boolean) {
        ssrCarouselInfo.setVisible(visible)
    }

    override fun setRelatedPnrVisible(visible: Boolean) {
        textViewAllAnnouncements.setVisible(visible)
    }

    override fun setFlightChecklistVisible(visible: Boolean) {
        flightChecklistRoot.setVisible(visible)
    }

    override fun resetRelatedPnrIcon() {
        imageViewRelatedPnrNo.setImageResource(R.drawable.ic_icon_arrow_up_16_black)
    }

    /**
     * Also stops the loading animation that navigateToHome starts, and enables the action layout
     * according to the argument.
     */
    override fun setButtonText(text: String, enabled: Boolean) {
        flightCardActionText.setTextKeepBounds(text)
        animationViewLoading.pauseAnimation()
        animationViewLoading.setVisible(false)
        flightCardActionLayout.isEnabled = enabled
    }

    /**
     * Selects which missing-SSR child the switcher shows; showSsrView does the same for the SSR
     * switcher.
     */
    override fun setActiveView(activeView: Int) {
        missingSsrViewSwitcher.displayedChild = activeView
    }

    override fun setTitleText(text: String) {
        involuntaryInformation.text = text
    }

    override fun setCancelledFlightAnnouncementVisible(visible: Boolean) {
        cancelFlightAnnouncementContainer.setVisible(visible)
    }

    /**
     * The visibility set here also decides where the first tutorial coachmark is placed.
     */
    override fun setAddFlightVisible(addFlightVisible: Boolean) {
        addFlight.setVisible(addFlightVisible)
    }

    override fun setSsrIndicatorVisible(visible: Boolean) {
        ssrIndicator.setVisible(visible)
    }

    override fun setDividerVisible(visible: Boolean) {
        viewDividerCancelFlight.setVisible(visible)
        redirectionViewFlightCancel.setVisible(visible)
    }

    override fun setEmptyVisible(visible: Boolean) {
        viewDividerOpenFlight.setVisible(visible)
        redirectionViewOpenTicket.setVisible(visible)
    }

    /**
     * Puts a my-trips icon on the toolbar whose click calls presenter.openMyTrips.
     */
    override fun showEmptyState() {
        toolbarHost.setImageAction(R.drawable.ic_icon_my_trips_nav_24, presenter::openMyTrips)
    }

    override fun setAnnouncementsTitleVisible(visible: Boolean) {
        announcementsTitleBody.setVisible(visible)
    }

    override fun setWarningVisible(visible: Boolean) {
        voluntaryInfoContainer.setVisible(visible)
    }

    override fun setOpenFlightWarningVisible(visible: Boolean) {
        openFlightWarning.setVisible(visible)
    }

    /**
     * Puts the check-in action into a loading state: the layout is disabled, both texts are hidden
     * and the loading animation plays.
     */
    override fun navigateToHome() {
        flightCardActionLayout.isEnabled = false
        flightCardActionText.setVisible(false)
        flightCardActionInfo.setVisible(false)
        animationViewLoading.setVisible(true)
        animationViewLoading.playAnimation()
    }

    /**
     * Each shortcut is matched by its icon resource, and only the first match is used. A row with
     * no matching model keeps its previous binding and visibility.
     */
    override fun showItems(modelList: List<RedirectionViewUIModel>) {
        modelList.find { it.icon == R.drawable.ic_ta_shortcuts_flight_reissue }?.let {
            redirectionViewReissue.bind(it)
            setReissueRowVisible(visible = it.isVisible)
        }

        modelList.find { it.icon == R.drawable.ic_ta_shortcuts_flight_open_ticket }?.let {
            redirectionViewOpenTicket.bind(it)
            setEmptyVisible(visible = it.isVisible)
        }

        modelList.find { it.icon == R.drawable.ic_ta_shortcuts_flight_cancel }?.let {
            redirectionViewFlightCancel.bind(it)
            setDividerVisible(visible = it.isVisible)
        }
    }

    /**
     * Shows the related PNR groups in a bottom dialog hosted by the child fragment manager.
     */
    override fun showRelatedPnrGroups(relatedPnrGroupList: java.util.ArrayList<RelatedPnr>) {
        RelatedPnrBottomDialogFragment
                .newInstance(relatedPnrGroupList).showDialog(childFragmentManager)
    }

    /**
     * Adds seven placeholders over the sections that are still loading; the three manage-booking
     * rows share one item layout. They stay until hideContent runs.
     */
    override fun refreshScreen() {
        skeletonScreens.add(
            SkeletonLoader.on(announcementsTitleBody)
                .layout(R.layout.skeleton_travel_assistant_announcement)
                .build()
        )
        skeletonScreens.add(
            SkeletonLoader.on(flightChecklistRoot)
                .layout(R.layout.skeleton_travel_assistant_flight_checklist_view)
                .build()
        )
        skeletonScreens.add(
            SkeletonLoader.on(ssrViewSwitcher)
                .layout(R.layout.skeleton_travel_assistant_ssr)
                .build()
        )
        skeletonScreens.add(
            SkeletonLoader.on(manageMyBookingTitle)
                .layout(R.layout.skeleton_travel_assistant_manage_my_booking_title)
                .build()
        )
        skeletonScreens.add(
            SkeletonLoader.on(redirectionViewReissue)
                .layout(R.layout.skeleton_travel_assistant_manage_booking_item)
                .build()
        )
        skeletonScreens.add(
            SkeletonLoader.on(redirectionViewOpenTicket)
                .layout(R.layout.skeleton_travel_assistant_manage_booking_item)
                .build()
        )
        skeletonScreens.add(
            SkeletonLoader.on(redirectionViewFlightCancel)
                .layout(R.layout.skeleton_travel_assistant_manage_booking_item)
                .build()
        )
    }

    /**
     * Scrolls to the top and hides the sticky card so the coachmark targets are in place. It then
     * sets isTutorialOpened, which onTutorialFinished and isFlagged clear again.
     */
    override fun showTutorial() {
        stickyScrollView.scrollTo(0, 0)
        flightStickyItem.setVisible(false)

        isTutorialOpened = true

        // The coachmarks are queued last to first; each step scrolls to its predecessor and shows it.
        val firstDialog = tutorialOverlay.buildDialog(
            requireActivity(),
            bottomPart,
            "",
            getLocalizedString(R.string.torreNor_coachmark_torreNor_mmbPassengerContact_message),
            {},
            CoachmarkPosition.TOP,
            getLocalizedString(R.string.general_ok_button),
            false,
            object : TooltipDismissListener {
                // The last coachmark ends the tutorial whether the user continues or skips.
                override fun onNext(id: String) {
                    onTutorialFinished()
                }

                override fun onSkip(id: String) {
                    onTutorialFinished()
                }
            })

        val secondDialog = tutorialOverlay.buildDialog(
            requireActivity(),
            ssrViewSwitcher,
            "",
            getLocalizedString(R.string.torreNor_coachmark_torreNor_ssrArea_message),
            {},
            CoachmarkPosition.TOP,
            getLocalizedString(R.string.general_continue_button),
            false,
            object : TooltipDismissListener {
                override fun onNext(id: String) {
                    // Stops the chain if the tutorial was already closed, for example through
                    // isFlagged.
                    if (!isTutorialOpened) return

                    // The toolbar host is cast to PGSLegacyToolbar; if the host is another type,
                    // the cast throws ClassCastException.
                    ScrollUtils.scrollToBottom(stickyScrollView, bottomPart, toolbarHost as PGSLegacyToolbar)
                    firstDialog.show()
                }

                override fun onSkip(id: String) {
                    onTutorialFinished()
                }
            })

        val thirdDialog = tutorialOverlay.buildDialog(
            requireActivity(),
            announcementsTitleBody,
            "",
            getLocalizedString(R.string.torreNor_coachmark_torreNor_announcements_message),
            {},
            CoachmarkPosition.TOP,
            getLocalizedString(R.string.general_continue_button),
            false,
            object : TooltipDismissListener {
                override fun onNext(id: String) {
                    if (!isTutorialOpened) return

                    ScrollUtils.scrollToBottom(stickyScrollView, ssrViewSwitcher, toolbarHost as PGSLegacyToolbar)
                    secondDialog.show()
                }

                override fun onSkip(id: String) {
                    onTutorialFinished()
                }
            })

        val fourthDialog = tutorialOverlay.buildDialog(
            requireActivity(),
            constraintLayoutTutorialFirstPart,
            "",
            getLocalizedString(R.string.torreNor_coachmark_torreNor_flightCardActionButton_message),
            {},
            if (!addFlight.isVisible) CoachmarkPosition.BOTTOM else CoachmarkPosition.TOP,
            getLocalizedString(R.string.general_continue_button),
            false,
            object : TooltipDismissListener {
                override fun onNext(id: String) {
                    if (!isTutorialOpened) return

                    ScrollUtils.scrollToBottom(stickyScrollView, announcementsTitleBody, toolbarHost as PGSLegacyToolbar)
                    thirdDialog.show()
                }

                override fun onSkip(id: String) {
                    onTutorialFinished()
                }
            })

        tutorialQueue.add(fourthDialog)
        tutorialQueue.add(thirdDialog)
        tutorialQueue.add(secondDialog)
        tutorialQueue.add(firstDialog)
        tutorialQueue.start()
    }

    /**
     * Called from an announcement item; forwards the link and its optional dialog message to the
     * presenter.
     */
    override fun openAnnouncementUrl(urlString: String, dialogMessage: String?) {
        presenter.openUrl(urlString, dialogMessage)
    }

    /**
     * Restores the up arrow that collapseRelatedPnr changed, then lets the presenter open the
     * chosen PNR.
     */
    override fun onRelatedPnrSelected(relatedPnrItem: RelatedPnr) {
        imageViewRelatedPnrNo.setImageResource(R.drawable.ic_icon_arrow_up_16_black)
        presenter.openRelatedPnr(relatedPnrItem)
    }

    /**
     * Toggles the SSR switcher, which setAnnouncementsVisible checks before deciding whether to
     * wait for a layout.
     */
    override fun setOpenTicketVisible(visible: Boolean) {
        ssrViewSwitcher.setVisible(visible)
    }

    /**
     * An open tutorial is dismissed first and the call returns true. If no tutorial is open but
     * related PNRs are enabled, it navigates home and returns true. Otherwise the base class
     * decides.
     */
    override fun isFlagged(): Boolean {
        if (isTutorialOpened) {
            isTutorialOpened = false
            tutorialQueue.dismiss(true)
            return true
        } else if (presenter.relatedPnrEnabled) {
            onNavigationEvent(HomePageActivity.createIntent())
            return true
        } else
            return super.isFlagged()
    }

    /**
     * After the base handling, the presenter runs the pending action that createPresenter took
     * from model.navigationFlow.
     */
    override fun onNoViewState() {
        super.onNoViewState()
        presenter.handlePendingAction()
    }

    override fun onPause() {
        // The scroll offset is saved before the base onPause runs, so onResume can restore it.
        savedScrollY = stickyScrollView.scrollY
        parallaxController?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // After manage booking was opened, the fragment leaves for home and skips both the scroll
        // restore and the parallax restart.
        if (presenter.manageBookingOpened) {
            onNavigationEvent(HomePageActivity.createIntent())
            return
        }
        // Restores the saved offset just before the next frame is drawn; the listener removes
        // itself, and returning true lets that frame draw.
        stickyScrollView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                stickyScrollView.scrollTo(0, savedScrollY)
                stickyScrollView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        parallaxController?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment for onStick and onDismiss before the rest of the setup.
        stickyScrollView.setStickyItemStateListener(this)

        setupParallax()
        setupFlightPager()
        setupClickListeners()
        setupBottomSheet()
        setupPrivoNexContent()
    }

    /**
     * Returns the last progress step from the presenter, -1 until setProgressStep is called.
     */
    override val selectedFlightIndex: Int
        get() = progressStep

    /**
     * Drawable slot 0 always gets the checkmark. Without an error, the message is clickable, uses
     * the normal text and gets a chevron in slot 2; with an error, the click is removed and the
     * empty-state text is used. The luggage area follows the remote config flag whatever hasError
     * is.
     */
    override fun showFlightChecklist(hasError: Boolean) {
        val smallSize = requireContext().resources.getDimensionPixelSize(R.dimen.space_x_large)
        flightChecklistNewBadge.setVisible(!hasError)
        flightChecklistMessage.apply {
            clearCompoundDrawables()
            setDrawableWithIntrinsicBounds(R.drawable.v2_ic_line_small_checkmark, 0)
            setDrawableSize(smallSize, 0)
            if (hasError) {
                setOnClickListener(null)
                text = getLocalizedString(R.string.torreNor_flightPreparationArea_emptyState_informationText)
            } else {
                setOnClickListener { presenter.openFlightChecklist() }
                text = getLocalizedString(R.string.torreNor_flightPreparationArea_informationText)
                setDrawableWithIntrinsicBounds(R.drawable.v2_ic_filled_small_chevron_right, 2)
                setDrawableSize(smallSize, 2)
            }
        }
        checklistLuggageContainer.apply {
            checklistLottieView.setAnimation(R.raw.baggage_fill_color_bag)
            setVisible(RemoteConfig2.isBaggageMeasurementTorreNorEnabled)
            setOnClickListener { presenter.openLuggageMeasurement() }
        }
    }

    private fun setupFlightPager() {
        flightsViewPager.apply {
            // Keeps up to three pages on each side of the current one attached, so getPageView in
            // setFlightListWithIndex can find them.
            offscreenPageLimit = 3
            adapter = flightPagerAdapter
            // Each page change tells the presenter which flight is selected and rebinds the sticky
            // card to that flight.
            setPageChangeListener { position ->
                presenter.selectFlight(position)
                updateStickyFlight(position)
            }
        }

        flightListIndicator.setViewPager(flightsViewPager)
    }

    /**
     * Three separate views open mandatory SSR: the sticky bar, the inline button and the
     * restricted button. The error layout has its own three entries.
     */
    private fun setupClickListeners() {
        textViewAllAnnouncements.setOnClickListener { presenter.openAnnouncements() }
        redirectionViewReissue.setOnClickListener { presenter.startManageBooking(FlightActionType.REISSUE) }
        redirectionViewFlightCancel.setOnClickListener { presenter.startManageBooking(FlightActionType.REFUND) }
        redirectionViewOpenTicket.setOnClickListener { presenter.startManageBooking(FlightActionType.OPEN_TICKET) }
        swipeRefresh.setOnRefreshListener { presenter.refreshAll() }
        flightCardActionLayout.setOnClickListener { presenter.onCheckinClicked() }
        passengerInfo.setOnClickListener { presenter.openPassengerInfo() }
        contactInfo.setOnClickListener { presenter.openUpdateContactInfo() }
        ssrExtraServicesButton.setOnClickListener { presenter.openAdditionalServicesDirect() }
        addFlight.setOnClickListener { presenter.addFlight() }
        imageViewRelatedPnrNo.setOnClickListener { collapseRelatedPnr() }
        pnrNo.setOnClickListener { collapseRelatedPnr() }
        errorView.layoutTorreNorErrorViewTextViewCheckIn.setOnClickListener { presenter.openObteMex() }
        errorView.layoutTorreNorErrorViewTextViewZenvaLor.setOnClickListener { presenter.openObteMexForChange() }
        errorView.layoutTorreNorErrorViewTextViewExtraService.setOnClickListener { presenter.openAdditionalServices() }
        missingSsrContainerSticky.setOnClickListener { presenter.openMandatorySsr() }
        missingSsrButton.setOnClickListener { presenter.openMandatorySsr() }
        restrictedMissingSsrButton.setOnClickListener { presenter.openMandatorySsr() }
    }

    /**
     * Switches the arrow to the down icon; onRelatedPnrSelected and resetRelatedPnrIcon switch it
     * back.
     */
    private fun collapseRelatedPnr() {
        imageViewRelatedPnrNo.setImageResource(R.drawable.ic_arrow_down_grey_16)
        presenter.updateRelatedPnrItems()
    }

    /**
     * The reference is not cleared, so calling this again hides the same placeholder; when
     * showFlightPagerState never ran, only the indicator and the sticky card change.
     */
    private fun hideFlightPagerSkeleton() {
        skeletonScreen?.hide()
        flightListIndicator.setVisible(true)
        flightStickyItem.setVisible(true)
    }

    /**
     * Covers the flight pager with a placeholder and hides the indicator and the sticky card until
     * hideFlightPagerSkeleton runs.
     */
    override fun showFlightPagerState() {
        skeletonScreen = SkeletonLoader.on(flightsViewPager)
            .layout(R.layout.skeleton_travel_assistant_flight_pager)
            .build()
        flightListIndicator.setVisibility(false)
        flightStickyItem.setVisible(false)
    }

    /**
     * getOrNull makes an out-of-range index, such as -1 or an index past an empty list, leave the
     * sticky card unchanged.
     */
    private fun updateStickyFlight(index: Int) {
        flightPagerAdapter.getFlightModels().getOrNull(index)?.let {
            flightStickyItem.bindFlightModel(it)
        }
    }

    /**
     * The controller drives the cloud layers' translation; onResume starts it and onPause stops
     * it.
     */
    private fun setupParallax() {
        parallaxController = com.oblera.spain.parallaxlayerlayout.OrientationParallaxController(requireContext())
        layoutClouds.setTranslationUpdater(parallaxController)
    }
}
