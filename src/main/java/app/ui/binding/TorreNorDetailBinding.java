/*
 * Holds typed references to the views of one detail screen layout, so callers read fields instead
 * of searching the view tree again. The static bind method tries a fixed list of ids under a given
 * root view and casts each found view to its expected class. For four included sub-layouts it
 * passes the found view to that sub-layout's own binding and keeps the binding instead of the raw
 * view. When every lookup succeeds, bind passes all results to the constructor, which only stores
 * them in final fields, and getRoot later returns the root. If an id has no matching view, bind
 * stops at the first such id and throws a NullPointerException naming it, so bind never returns an
 * object with a required view missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.MeasuredHeightViewPager;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.StickyScrollView;
import com.lorberix.mea.pegasus.ui.common.redirection.PGSRedirectionView;
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorFlightCardView;
import com.renbefen.pegasus.R;
import com.shuhart.bubblepagerindicator.BubblePageIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code written against any binding can reach the root through getRoot.
 * Fields are public and final: after construction they can be read directly but not reassigned,
 * and each keeps pointing at the same view for the life of this object.
 */
public final class TorreNorDetailBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind accepts any View but casts it to LinearLayout, so a
   * root of another class ends in a ClassCastException rather than a missing-view message.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under the id PGSImageView, which differs from this field's name, so the id and the
   * field must be matched by reading bind rather than by name.
   */
  @NonNull
  public final PGSImageView imageView;

  @NonNull
  public final LottieAnimationView animationViewLoading;

  /**
   * A separate view from maskContainer further down: the two are found under different ids, and
   * both must be present for bind to succeed.
   */
  @NonNull
  public final FrameLayout announcementMaskContainer;

  @NonNull
  public final LinearLayout detailAnnouncementsContainer;

  @NonNull
  public final FrameLayout authorizationBannerContainer;

  @NonNull
  public final ComposeView privoNexContainer;

  @NonNull
  public final LinearLayout constraintLayoutTutorialFirstPart;

  @NonNull
  public final View contentClickConsumer;

  /**
   * Holds a nested binding rather than a view. bind finds the child under its id and passes it to
   * TorreNorFlightChecklistBinding.bind, so the checklist's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final TorreNorFlightChecklistBinding flightChecklistContainer;

  @NonNull
  public final BubblePageIndicator flightListIndicator;

  @NonNull
  public final TorreNorFlightCardView flightStickyItem;

  @NonNull
  public final PGSImageView imageViewRelatedPnrNo;

  @NonNull
  public final LinearLayout flightStickyLayout;

  /**
   * Also a nested binding, built from the view found under the SSR empty-state id; it is reached
   * here instead of holding the raw container view.
   */
  @NonNull
  public final TorreNorEmptyStateBinding ssrEmptyStateContainer;

  @NonNull
  public final LinearLayout announcementsTitleBody;

  @NonNull
  public final LinearLayout bottomPart;

  @NonNull
  public final ConstraintLayout cancelFlightAnnouncementContainer;

  @NonNull
  public final LinearLayout voluntaryInfo;

  @NonNull
  public final PGSTextView manageMyBookingTitle;

  @NonNull
  public final PGSButton missingSsrButton;

  @NonNull
  public final LinearLayout missingSsrContainer;

  @NonNull
  public final LinearLayout missingSsrContainerSticky;

  @NonNull
  public final PGSTextView missingSsrSubtitle;

  @NonNull
  public final PGSTextView missingSsrTitle;

  @NonNull
  public final PGSRedirectionView redirectionViewFlightCancel;

  @NonNull
  public final PGSRedirectionView redirectionViewOpenTicket;

  @NonNull
  public final PGSRedirectionView redirectionViewReissue;

  @NonNull
  public final FrameLayout restrictedMissingSsrButton;

  @NonNull
  public final CardView restrictedMissingSsrContainer;

  @NonNull
  public final PGSTextView restrictedMissingSsrSubtitle;

  @NonNull
  public final PGSTextView restrictedMissingSsrTitle;

  @NonNull
  public final Space detailSpace;

  @NonNull
  public final PGSTextView ssrCarouselInfo;

  @NonNull
  public final BubblePageIndicator ssrIndicator;

  @NonNull
  public final PGSTextView ssrTextviewTitle;

  @NonNull
  public final StickyScrollView stickyScrollView;

  @NonNull
  public final PGSTextView textViewAllAnnouncements;

  @NonNull
  public final PGSTextView cancelFlightAnnouncementMessage;

  @NonNull
  public final PGSTextView cancelFlightAnnouncementTitle;

  @NonNull
  public final PGSTextView contactInfo;

  @NonNull
  public final PGSTextView importantAnnouncement;

  @NonNull
  public final PGSTextView involuntaryInformation;

  @NonNull
  public final PGSTextView passengerInfo;

  @NonNull
  public final PGSTextView pnrNo;

  @NonNull
  public final PGSTextView openFlightWarning;

  /**
   * Nested binding built by CardViewBinding.bind from the view found under the add-flight id, so
   * its card views are reached through this object.
   */
  @NonNull
  public final CardViewBinding addFlightView;

  /**
   * Nested binding built by ParallaxLayersBinding.bind from the view found under the clouds layout
   * id.
   */
  @NonNull
  public final ParallaxLayersBinding layoutClouds;

  @NonNull
  public final MeasuredHeightViewPager flightsViewPager;

  @NonNull
  public final MeasuredHeightViewPager ssrViewPager;

  @NonNull
  public final ViewSwitcher missingSsrViewSwitcher;

  @NonNull
  public final ViewSwitcher ssrViewSwitcher;

  @NonNull
  public final ConstraintLayout voluntaryInfoContainer;

  @NonNull
  public final PGSTextView flightCardActionInfoText;

  @NonNull
  public final LinearLayout flightCardActionLayout;

  @NonNull
  public final PGSTextView flightCardActionText;

  /**
   * Distinct from announcementMaskContainer; bind finds it under its own id, so changing one does
   * not affect the other.
   */
  @NonNull
  public final FrameLayout maskContainer;

  /**
   * Holds the same object as rootView. bind takes it by casting the root rather than by an id
   * lookup, so any change made through either field shows up through the other.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View viewDividerCancelFlight;

  @NonNull
  public final View viewDividerOpenFlight;

  @NonNull
  public final View viewDividerReissueFlight;

  /**
   * Only stores each argument and performs no lookups or checks. The NonNull annotations guide
   * tools and add no runtime test, so a direct caller passing null gets a binding holding null.
   * bind is the path that guarantees every argument was found.
   */
  public TorreNorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PGSImageView imageView, @NonNull LottieAnimationView animationViewLoading,
      @NonNull FrameLayout announcementMaskContainer,
      @NonNull LinearLayout detailAnnouncementsContainer,
      @NonNull FrameLayout authorizationBannerContainer, @NonNull ComposeView privoNexContainer,
      @NonNull LinearLayout constraintLayoutTutorialFirstPart, @NonNull View contentClickConsumer,
      @NonNull TorreNorFlightChecklistBinding flightChecklistContainer,
      @NonNull BubblePageIndicator flightListIndicator,
      @NonNull TorreNorFlightCardView flightStickyItem,
      @NonNull PGSImageView imageViewRelatedPnrNo, @NonNull LinearLayout flightStickyLayout,
      @NonNull TorreNorEmptyStateBinding ssrEmptyStateContainer,
      @NonNull LinearLayout announcementsTitleBody, @NonNull LinearLayout bottomPart,
      @NonNull ConstraintLayout cancelFlightAnnouncementContainer,
      @NonNull LinearLayout voluntaryInfo, @NonNull PGSTextView manageMyBookingTitle,
      @NonNull PGSButton missingSsrButton, @NonNull LinearLayout missingSsrContainer,
      @NonNull LinearLayout missingSsrContainerSticky, @NonNull PGSTextView missingSsrSubtitle,
      @NonNull PGSTextView missingSsrTitle, @NonNull PGSRedirectionView redirectionViewFlightCancel,
      @NonNull PGSRedirectionView redirectionViewOpenTicket,
      @NonNull PGSRedirectionView redirectionViewReissue,
      @NonNull FrameLayout restrictedMissingSsrButton,
      @NonNull CardView restrictedMissingSsrContainer,
      @NonNull PGSTextView restrictedMissingSsrSubtitle,
      @NonNull PGSTextView restrictedMissingSsrTitle, @NonNull Space detailSpace,
      @NonNull PGSTextView ssrCarouselInfo, @NonNull BubblePageIndicator ssrIndicator,
      @NonNull PGSTextView ssrTextviewTitle, @NonNull StickyScrollView stickyScrollView,
      @NonNull PGSTextView textViewAllAnnouncements,
      @NonNull PGSTextView cancelFlightAnnouncementMessage,
      @NonNull PGSTextView cancelFlightAnnouncementTitle, @NonNull PGSTextView contactInfo,
      @NonNull PGSTextView importantAnnouncement, @NonNull PGSTextView involuntaryInformation,
      @NonNull PGSTextView passengerInfo, @NonNull PGSTextView pnrNo,
      @NonNull PGSTextView openFlightWarning, @NonNull CardViewBinding addFlightView,
      @NonNull ParallaxLayersBinding layoutClouds, @NonNull MeasuredHeightViewPager flightsViewPager,
      @NonNull MeasuredHeightViewPager ssrViewPager,
      @NonNull ViewSwitcher missingSsrViewSwitcher, @NonNull ViewSwitcher ssrViewSwitcher,
      @NonNull ConstraintLayout voluntaryInfoContainer,
      @NonNull PGSTextView flightCardActionInfoText, @NonNull LinearLayout flightCardActionLayout,
      @NonNull PGSTextView flightCardActionText, @NonNull FrameLayout maskContainer,
      @NonNull LinearLayout contentLayout, @NonNull View viewDividerCancelFlight,
      @NonNull View viewDividerOpenFlight, @NonNull View viewDividerReissueFlight) {
    // Assignments follow the parameter order. Many parameters share a class, such as PGSTextView
    // or LinearLayout, so swapping two same-class arguments at a call site still compiles and
    // quietly binds the wrong view to a field.
    this.rootView = rootView;
    this.imageView = imageView;
    this.animationViewLoading = animationViewLoading;
    this.announcementMaskContainer = announcementMaskContainer;
    this.detailAnnouncementsContainer = detailAnnouncementsContainer;
    this.authorizationBannerContainer = authorizationBannerContainer;
    this.privoNexContainer = privoNexContainer;
    this.constraintLayoutTutorialFirstPart = constraintLayoutTutorialFirstPart;
    this.contentClickConsumer = contentClickConsumer;
    this.flightChecklistContainer = flightChecklistContainer;
    this.flightListIndicator = flightListIndicator;
    this.flightStickyItem = flightStickyItem;
    this.imageViewRelatedPnrNo = imageViewRelatedPnrNo;
    this.flightStickyLayout = flightStickyLayout;
    this.ssrEmptyStateContainer = ssrEmptyStateContainer;
    this.announcementsTitleBody = announcementsTitleBody;
    this.bottomPart = bottomPart;
    this.cancelFlightAnnouncementContainer = cancelFlightAnnouncementContainer;
    this.voluntaryInfo = voluntaryInfo;
    this.manageMyBookingTitle = manageMyBookingTitle;
    this.missingSsrButton = missingSsrButton;
    this.missingSsrContainer = missingSsrContainer;
    this.missingSsrContainerSticky = missingSsrContainerSticky;
    this.missingSsrSubtitle = missingSsrSubtitle;
    this.missingSsrTitle = missingSsrTitle;
    this.redirectionViewFlightCancel = redirectionViewFlightCancel;
    this.redirectionViewOpenTicket = redirectionViewOpenTicket;
    this.redirectionViewReissue = redirectionViewReissue;
    this.restrictedMissingSsrButton = restrictedMissingSsrButton;
    this.restrictedMissingSsrContainer = restrictedMissingSsrContainer;
    this.restrictedMissingSsrSubtitle = restrictedMissingSsrSubtitle;
    this.restrictedMissingSsrTitle = restrictedMissingSsrTitle;
    this.detailSpace = detailSpace;
    this.ssrCarouselInfo = ssrCarouselInfo;
    this.ssrIndicator = ssrIndicator;
    this.ssrTextviewTitle = ssrTextviewTitle;
    this.stickyScrollView = stickyScrollView;
    this.textViewAllAnnouncements = textViewAllAnnouncements;
    this.cancelFlightAnnouncementMessage = cancelFlightAnnouncementMessage;
    this.cancelFlightAnnouncementTitle = cancelFlightAnnouncementTitle;
    this.contactInfo = contactInfo;
    this.importantAnnouncement = importantAnnouncement;
    this.involuntaryInformation = involuntaryInformation;
    this.passengerInfo = passengerInfo;
    this.pnrNo = pnrNo;
    this.openFlightWarning = openFlightWarning;
    this.addFlightView = addFlightView;
    this.layoutClouds = layoutClouds;
    this.flightsViewPager = flightsViewPager;
    this.ssrViewPager = ssrViewPager;
    this.missingSsrViewSwitcher = missingSsrViewSwitcher;
    this.ssrViewSwitcher = ssrViewSwitcher;
    this.voluntaryInfoContainer = voluntaryInfoContainer;
    this.flightCardActionInfoText = flightCardActionInfoText;
    this.flightCardActionLayout = flightCardActionLayout;
    this.flightCardActionText = flightCardActionText;
    this.maskContainer = maskContainer;
    this.contentLayout = contentLayout;
    this.viewDividerCancelFlight = viewDividerCancelFlight;
    this.viewDividerOpenFlight = viewDividerOpenFlight;
    this.viewDividerReissueFlight = viewDividerReissueFlight;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout. Callers that hold
   * this class therefore get the root without a cast, while generic callers still see a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Tries each required id in a fixed order, keeping the id of the current attempt in a local
   * variable. A failed lookup breaks out of the labeled block to the throw at the end, and the
   * return inside the block is reached only when every lookup succeeds. The order matters when
   * several views are missing. For example, if both the SSR indicator and the SSR view pager are
   * absent, only the indicator's id is reported, because it is tried first.
   */
  @NonNull
  public static TorreNorDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failing id after a break leaves the
    // block, where the code after the block reads it.
    int id;
    // A labeled block, not a loop: break missingId jumps to the first statement after the block.
    // This gives one shared failure path without an exception or a flag at every step.
    missingId: {
      id = R.id.PGSImageView;
      // findChildViewById searches the descendants of the view it is given. A found view of the
      // wrong class fails this cast with ClassCastException, not with the missing-view message. If
      // the root has no children that hold this id, the search returns null here, and the very
      // first check reports the PGSImageView id.
      PGSImageView imageView = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorAnimationViewLoading;
      // Each later lookup repeats the same pattern: set id first, then search, cast and
      // null-check. Setting id before the search is what lets the failure message name the view
      // that was actually missing.
      LottieAnimationView animationViewLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationViewLoading == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorAnnouncementMaskContainer;
      FrameLayout announcementMaskContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (announcementMaskContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailAnnouncementsContainer;
      LinearLayout detailAnnouncementsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailAnnouncementsContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailAuthorizationBannerFragmentContainer;
      FrameLayout authorizationBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (authorizationBannerContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailPrivoNexContainer;
      ComposeView privoNexContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (privoNexContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailConstraintLayoutTutorialFirstPart;
      LinearLayout constraintLayoutTutorialFirstPart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTutorialFirstPart == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailContentClickConsumer;
      // Kept as a plain View with no cast, so any class declared for this id in the layout is
      // accepted.
      View contentClickConsumer = ViewBindings.findChildViewById(rootView, id);
      if (contentClickConsumer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailFlightChecklistContainer;
      // Kept as a plain View because it is only an intermediate step: once found, it is passed to
      // the checklist binding's bind on the next line, and the field stores the result.
      View flightChecklistContainer = ViewBindings.findChildViewById(rootView, id);
      if (flightChecklistContainer == null) {
        break missingId;
      }
      // Runs only after the null check passes, so the nested bind is never called with null from
      // here. Its result replaces the raw view in the constructor call.
      TorreNorFlightChecklistBinding binding_flightChecklistContainer = TorreNorFlightChecklistBinding.bind(flightChecklistContainer);

      id = R.id.layoutTorreNorDetailFlightListIndicator;
      BubblePageIndicator flightListIndicator = (BubblePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (flightListIndicator == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailFlightStickyItem;
      // Cast to TorreNorFlightCardView. The layout must declare that class, or one extending it,
      // for this id, or the cast fails.
      TorreNorFlightCardView flightStickyItem = (TorreNorFlightCardView) ViewBindings.findChildViewById(rootView, id);
      if (flightStickyItem == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailImageViewRelatedPnrNo;
      PGSImageView imageViewRelatedPnrNo = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewRelatedPnrNo == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetail_layout_flight_sticky;
      LinearLayout flightStickyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flightStickyLayout == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailLayoutTorreNorSsrEmptyState;
      // Another plain View that serves only as input to a nested binding; the constructor receives
      // the TorreNorEmptyStateBinding built on the line after the null check.
      View ssrEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (ssrEmptyStateContainer == null) {
        break missingId;
      }
      TorreNorEmptyStateBinding binding_ssrEmptyStateContainer = TorreNorEmptyStateBinding.bind(ssrEmptyStateContainer);

      id = R.id.layoutTorreNorDetailLinearLayoutAnnouncementsTitleBody;
      LinearLayout announcementsTitleBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (announcementsTitleBody == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailLinearLayoutBottomPart;
      LinearLayout bottomPart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailLinearLayoutCancelFlightAnnouncementContainer;
      ConstraintLayout cancelFlightAnnouncementContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelFlightAnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailLinearlayoutVoluntaryInfo;
      LinearLayout voluntaryInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voluntaryInfo == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailManageMyBookingTitle;
      PGSTextView manageMyBookingTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageMyBookingTitle == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailMissingSsrButton;
      // Cast to PGSButton, while restrictedMissingSsrButton below is cast to FrameLayout. The two
      // similarly named views are declared with different classes and cannot be handled as the
      // same kind of widget.
      PGSButton missingSsrButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (missingSsrButton == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailMissingSsrContainer;
      LinearLayout missingSsrContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (missingSsrContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailMissingSsrContainerSticky;
      // The sticky and non-sticky missing-SSR containers have separate ids and are separate
      // required views; bind fails if either one is absent.
      LinearLayout missingSsrContainerSticky = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (missingSsrContainerSticky == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailMissingSsrSubtitle;
      PGSTextView missingSsrSubtitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (missingSsrSubtitle == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailMissingSsrTitle;
      PGSTextView missingSsrTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (missingSsrTitle == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailRedirectionViewFlightCancel;
      // All three redirection views share the class PGSRedirectionView and differ only by id, so
      // their order in the constructor call is the only thing that keeps cancel, open ticket and
      // reissue apart.
      PGSRedirectionView redirectionViewFlightCancel = (PGSRedirectionView) ViewBindings.findChildViewById(rootView, id);
      if (redirectionViewFlightCancel == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailRedirectionViewOpenTicket;
      PGSRedirectionView redirectionViewOpenTicket = (PGSRedirectionView) ViewBindings.findChildViewById(rootView, id);
      if (redirectionViewOpenTicket == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailRedirectionViewReissue;
      PGSRedirectionView redirectionViewReissue = (PGSRedirectionView) ViewBindings.findChildViewById(rootView, id);
      if (redirectionViewReissue == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailRestrictedMissingSsrButton;
      // Cast to FrameLayout, not to a button class, even though the field name calls it a button.
      FrameLayout restrictedMissingSsrButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (restrictedMissingSsrButton == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailRestrictedMissingSsrContainer;
      // Cast to CardView, from androidx.cardview, so the layout must declare that class, or a
      // subclass of it, for this id.
      CardView restrictedMissingSsrContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (restrictedMissingSsrContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailRestrictedMissingSsrSubtitle;
      PGSTextView restrictedMissingSsrSubtitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictedMissingSsrSubtitle == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailRestrictedMissingSsrTitle;
      PGSTextView restrictedMissingSsrTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictedMissingSsrTitle == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailSpace;
      Space detailSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (detailSpace == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailSsrCarouselInfo;
      PGSTextView ssrCarouselInfo = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (ssrCarouselInfo == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailSsrIndicator;
      BubblePageIndicator ssrIndicator = (BubblePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (ssrIndicator == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailSsrTextviewTitle;
      PGSTextView ssrTextviewTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (ssrTextviewTitle == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailStickyScrollView;
      // Cast to StickyScrollView. A plain ScrollView under this id would fail the cast rather than
      // be accepted.
      StickyScrollView stickyScrollView = (StickyScrollView) ViewBindings.findChildViewById(rootView, id);
      if (stickyScrollView == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextViewAllAnnouncements;
      PGSTextView textViewAllAnnouncements = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAllAnnouncements == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextViewCancelFlightAnnouncementMessage;
      PGSTextView cancelFlightAnnouncementMessage = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelFlightAnnouncementMessage == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextViewCancelFlightAnnouncementTitle;
      PGSTextView cancelFlightAnnouncementTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelFlightAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextViewContactInfo;
      PGSTextView contactInfo = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextViewImportantAnnouncement;
      PGSTextView importantAnnouncement = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (importantAnnouncement == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetail_textView_involuntary_information;
      PGSTextView involuntaryInformation = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (involuntaryInformation == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextViewPassengerInfo;
      PGSTextView passengerInfo = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerInfo == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextViewPnrNo;
      PGSTextView pnrNo = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (pnrNo == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailTextviewOpenFlightWarning;
      PGSTextView openFlightWarning = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (openFlightWarning == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailViewAddFlight;
      // Plain View for a nested binding again: the raw add-flight view goes to
      // CardViewBinding.bind after the null check, and only the binding is kept.
      View addFlightView = ViewBindings.findChildViewById(rootView, id);
      if (addFlightView == null) {
        break missingId;
      }
      CardViewBinding binding_addFlightView = CardViewBinding.bind(addFlightView);

      id = R.id.layoutTorreNorDetailViewLayoutClouds;
      // Same nested pattern for the clouds layout, whose found view goes to
      // ParallaxLayersBinding.bind.
      View layoutClouds = ViewBindings.findChildViewById(rootView, id);
      if (layoutClouds == null) {
        break missingId;
      }
      ParallaxLayersBinding binding_layoutClouds = ParallaxLayersBinding.bind(layoutClouds);

      id = R.id.layoutTorreNorDetailViewPagerFlights;
      // Both pagers share the class MeasuredHeightViewPager. Only their ids tell them apart, so
      // which one ends up in flightsViewPager or ssrViewPager depends on the id used at each
      // lookup.
      MeasuredHeightViewPager flightsViewPager = (MeasuredHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flightsViewPager == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailViewPagerSsr;
      MeasuredHeightViewPager ssrViewPager = (MeasuredHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (ssrViewPager == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailViewSwitcherMissingSsr;
      // The missing-SSR switcher and the SSR switcher are separate ViewSwitcher instances found
      // under different ids.
      ViewSwitcher missingSsrViewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (missingSsrViewSwitcher == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailViewSwitcherSsr;
      ViewSwitcher ssrViewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (ssrViewSwitcher == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorDetailVoluntaryInfoContainer;
      ConstraintLayout voluntaryInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (voluntaryInfoContainer == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorFlightCardActionInfoText;
      PGSTextView flightCardActionInfoText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (flightCardActionInfoText == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorFlightCardActionLayout;
      LinearLayout flightCardActionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flightCardActionLayout == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorFlightCardActionText;
      PGSTextView flightCardActionText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (flightCardActionText == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorMaskContainer;
      // Looked up under an id that lacks the Detail part used by most ids above. It is still a
      // required view, and a missing one is reported like any other.
      FrameLayout maskContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (maskContainer == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast. This cast runs only after every
      // earlier lookup has succeeded. A root of the wrong class that also lacks an earlier child
      // therefore produces the missing-view NullPointerException, not a ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.layoutTorreNorViewDividerCancelFlight;
      // Lookups continue after the root cast. A missing divider is still reported through the same
      // break path even though contentLayout has already been taken.
      View viewDividerCancelFlight = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerCancelFlight == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorViewDividerOpenFlight;
      View viewDividerOpenFlight = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerOpenFlight == null) {
        break missingId;
      }

      id = R.id.layoutTorreNorViewDividerReissueFlight;
      View viewDividerReissueFlight = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerReissueFlight == null) {
        break missingId;
      }

      // Casts the root again for the rootView field, so rootView and contentLayout end up as one
      // object. The four nested binding objects are passed in place of the raw views found for
      // them. Arguments must keep the constructor's parameter order exactly.
      return new TorreNorDetailBinding((LinearLayout) rootView, imageView,
          animationViewLoading, announcementMaskContainer, detailAnnouncementsContainer,
          authorizationBannerContainer, privoNexContainer, constraintLayoutTutorialFirstPart,
          contentClickConsumer, binding_flightChecklistContainer, flightListIndicator,
          flightStickyItem, imageViewRelatedPnrNo, flightStickyLayout, binding_ssrEmptyStateContainer,
          announcementsTitleBody, bottomPart, cancelFlightAnnouncementContainer, voluntaryInfo,
          manageMyBookingTitle, missingSsrButton, missingSsrContainer, missingSsrContainerSticky,
          missingSsrSubtitle, missingSsrTitle, redirectionViewFlightCancel, redirectionViewOpenTicket,
          redirectionViewReissue, restrictedMissingSsrButton, restrictedMissingSsrContainer,
          restrictedMissingSsrSubtitle, restrictedMissingSsrTitle, detailSpace, ssrCarouselInfo,
          ssrIndicator, ssrTextviewTitle, stickyScrollView, textViewAllAnnouncements,
          cancelFlightAnnouncementMessage, cancelFlightAnnouncementTitle, contactInfo,
          importantAnnouncement, involuntaryInformation, passengerInfo, pnrNo, openFlightWarning,
          binding_addFlightView, binding_layoutClouds, flightsViewPager, ssrViewPager,
          missingSsrViewSwitcher, ssrViewSwitcher, voluntaryInfoContainer, flightCardActionInfoText,
          flightCardActionLayout, flightCardActionText, maskContainer, contentLayout,
          viewDividerCancelFlight, viewDividerOpenFlight, viewDividerReissueFlight);
    }
    // This is reached only through a break, so id is the last id tried. getResourceName returns
    // the "package:type/entry" form. For example, a missing spacer gives a name ending in
    // "id/layoutTorreNorDetailSpace". An id that the resources do not know would throw
    // Resources.NotFoundException here instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with a message built from the fixed prefix and the resource name
    // found above. bind never returns null: the caller either gets a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
