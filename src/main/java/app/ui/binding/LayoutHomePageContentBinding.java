/*
 * Holds typed references to the views of the home page content layout, resolved once from an
 * existing view tree by bind. bind checks each required child id in turn, casts the root to
 * StickyScrollView and hands the included campaign preview subtree to CampaignPreviewBinding. Only
 * then does it call the constructor. The first id that fails to resolve ends binding with a
 * NullPointerException naming it. There is no inflate method, so the caller must already own the
 * inflated tree and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorberix.mea.pegasus.ui.common.PGSHomeActionCardView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSNoInternetConnectionView;
import com.lorberix.mea.pegasus.ui.common.PGSSearchFlightView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.StickyScrollView;
import com.lorberix.mea.pegasus.ui.home.HomePageTopBannerView;
import com.lorberix.mea.pegasus.ui.home.bestdeals.PGSBestDealsView;
import com.renbefen.pegasus.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomePageContentBinding implements ViewBinding {
  /**
   * The same StickyScrollView instance as scrollView, because bind passes the cast root for both.
   */
  @NonNull
  public final StickyScrollView rootView;

  @NonNull
  public final ComposeView actionCardList;

  @NonNull
  public final PGSHomeActionCardView cafeMenuCard;

  @NonNull
  public final PGSBestDealsView bestDeals;

  @NonNull
  public final ConstraintLayout campaignTransitionContainer;

  @NonNull
  public final PGSImageView variantBackgroundImage;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final PGSHomeActionCardView extrasCard;

  @NonNull
  public final PGSHomeActionCardView talsaLioCard;

  @NonNull
  public final PGSHomeActionCardView garnoNoCard;

  @NonNull
  public final PGSHomeActionCardView quatetixCard;

  @NonNull
  public final PGSHomeActionCardView gameCard;

  @NonNull
  public final HomePageTopBannerView topBannerView;

  @NonNull
  public final PGSNoInternetConnectionView noInternetConnectionView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ComposeView personalizedOfferCard;

  @NonNull
  public final PGSTextView campaignTitle;

  /**
   * A child located by id beneath the root, not the root itself, which is rootView.
   */
  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final PGSHomeActionCardView travelInfoCard;

  @NonNull
  public final StickyScrollView scrollView;

  @NonNull
  public final PGSSearchFlightView searchFlightView;

  /**
   * A nested binding for the included campaign preview, not a View. The preview's own views are
   * reached through its fields.
   */
  @NonNull
  public final CampaignPreviewBinding tempCampaignPreview;

  /**
   * Parameter order differs from field declaration order. Several adjacent parameters share the
   * type PGSHomeActionCardView, so swapping two cards still compiles but wires the wrong views;
   * keep callers aligned with this exact order.
   */
  public LayoutHomePageContentBinding(@NonNull StickyScrollView rootView,
      @NonNull PGSHomeActionCardView cafeMenuCard, @NonNull PGSHomeActionCardView extrasCard,
      @NonNull PGSHomeActionCardView talsaLioCard,
      @NonNull PGSHomeActionCardView garnoNoCard, @NonNull PGSHomeActionCardView quatetixCard,
      @NonNull PGSHomeActionCardView gameCard, @NonNull ComposeView actionCardList,
      @NonNull PGSHomeActionCardView travelInfoCard, @NonNull PGSBestDealsView bestDeals,
      @NonNull ConstraintLayout campaignTransitionContainer, @NonNull DotsIndicator dotsIndicator,
      @NonNull PGSNoInternetConnectionView noInternetConnectionView,
      @NonNull ComposeView personalizedOfferCard, @NonNull FrameLayout rootFrameLayout,
      @NonNull PGSSearchFlightView searchFlightView, @NonNull StickyScrollView scrollView,
      @NonNull CampaignPreviewBinding tempCampaignPreview, @NonNull PGSTextView campaignTitle,
      @NonNull HomePageTopBannerView topBannerView, @NonNull PGSImageView variantBackgroundImage,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cafeMenuCard = cafeMenuCard;
    this.extrasCard = extrasCard;
    this.talsaLioCard = talsaLioCard;
    this.garnoNoCard = garnoNoCard;
    this.quatetixCard = quatetixCard;
    this.gameCard = gameCard;
    this.actionCardList = actionCardList;
    this.travelInfoCard = travelInfoCard;
    this.bestDeals = bestDeals;
    this.campaignTransitionContainer = campaignTransitionContainer;
    this.dotsIndicator = dotsIndicator;
    this.noInternetConnectionView = noInternetConnectionView;
    this.personalizedOfferCard = personalizedOfferCard;
    this.rootFrameLayout = rootFrameLayout;
    this.searchFlightView = searchFlightView;
    this.scrollView = scrollView;
    this.tempCampaignPreview = tempCampaignPreview;
    this.campaignTitle = campaignTitle;
    this.topBannerView = topBannerView;
    this.variantBackgroundImage = variantBackgroundImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StickyScrollView getRoot() {
    // The narrowed return type lets callers use StickyScrollView methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutHomePageContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.layoutHomePageContentActionCardCafeMenu;
      // findChildViewById is generic, so the declared type of the local decides the cast applied
      // to the found view. If the view with this id has another class, a ClassCastException is
      // thrown here rather than the missing-id NullPointerException.
      PGSHomeActionCardView cafeMenuCard = ViewBindings.findChildViewById(rootView, id);
      if (cafeMenuCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentActionCardExtras;
      PGSHomeActionCardView extrasCard = ViewBindings.findChildViewById(rootView, id);
      if (extrasCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentActionCardTalsaLio;
      PGSHomeActionCardView talsaLioCard = ViewBindings.findChildViewById(rootView, id);
      if (talsaLioCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentActionCardGarnoNo;
      PGSHomeActionCardView garnoNoCard = ViewBindings.findChildViewById(rootView, id);
      if (garnoNoCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentActionCardQuatetix;
      PGSHomeActionCardView quatetixCard = ViewBindings.findChildViewById(rootView, id);
      if (quatetixCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentActionCardGame;
      PGSHomeActionCardView gameCard = ViewBindings.findChildViewById(rootView, id);
      if (gameCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentActionCardList;
      ComposeView actionCardList = ViewBindings.findChildViewById(rootView, id);
      if (actionCardList == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentActionCardTravelInfo;
      PGSHomeActionCardView travelInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentBestDeals;
      PGSBestDealsView bestDeals = ViewBindings.findChildViewById(rootView, id);
      if (bestDeals == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentCampaignTransitionContainer;
      ConstraintLayout campaignTransitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignTransitionContainer == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentDotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentNoInternetConnectionView;
      PGSNoInternetConnectionView noInternetConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionView == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentPersonalizedOfferCard;
      ComposeView personalizedOfferCard = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOfferCard == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentRootFrameLayout;
      FrameLayout rootFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootFrameLayout == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentSearchFlightView;
      PGSSearchFlightView searchFlightView = ViewBindings.findChildViewById(rootView, id);
      if (searchFlightView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This runs after fifteen successful lookups, so a
      // tree whose root is not a StickyScrollView fails here with ClassCastException, not with the
      // missing-id message.
      StickyScrollView scrollView = (StickyScrollView) rootView;

      id = R.id.layoutHomePageContentTempCampaignPreview;
      // Fetched as a plain View because it is the root of an included layout whose views are bound
      // separately in the next step.
      View tempCampaignPreview = ViewBindings.findChildViewById(rootView, id);
      if (tempCampaignPreview == null) {
        break missingId;
      }
      // Any exception thrown by CampaignPreviewBinding.bind propagates out of this method before
      // the remaining lookups run, so no LayoutHomePageContentBinding is built.
      CampaignPreviewBinding binding_tempCampaignPreview = CampaignPreviewBinding.bind(tempCampaignPreview);

      id = R.id.layoutHomePageContentTextViewCampaignTitle;
      PGSTextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentTopBannerView;
      HomePageTopBannerView topBannerView = ViewBindings.findChildViewById(rootView, id);
      if (topBannerView == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentVariantBackgroundImageView;
      PGSImageView variantBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (variantBackgroundImage == null) {
        break missingId;
      }

      id = R.id.layoutHomePageContentViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // scrollView is passed twice, once as rootView and once for the scrollView field, so getRoot
      // and scrollView refer to the same view.
      return new LayoutHomePageContentBinding(scrollView, cafeMenuCard, extrasCard,
          talsaLioCard, garnoNoCard, quatetixCard, gameCard, actionCardList,
          travelInfoCard, bestDeals, campaignTransitionContainer, dotsIndicator,
          noInternetConnectionView, personalizedOfferCard, rootFrameLayout, searchFlightView,
          scrollView, binding_tempCampaignPreview, campaignTitle, topBannerView,
          variantBackgroundImage, viewPager);
    }
    // Reached only by a break, when id is the last id assigned. For example, it is
    // R.id.layoutHomePageContentViewPager when only the view pager is absent, and getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
