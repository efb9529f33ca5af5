/*
 * Holds typed references to the views of the return-flight availability screen, whose root is a
 * StickyScrollView. inflate builds the layout and hands its root to bind, which looks up each
 * required child by id in a fixed order and stops at the first one absent. The selected-flight
 * child is wrapped in its own FrameSingleComposeViewBinding, so callers reach it through that
 * nested binding. The root is exposed twice, as rootView and as scrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.lorberix.mea.pegasus.ui.common.StickyScrollView;
import com.lorberix.mea.pegasus.ui.common.redirection.PGSRedirectionView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvailabilityReturnBinding implements ViewBinding {
  @NonNull
  public final StickyScrollView rootView;

  @NonNull
  public final CardView datesCard;

  @NonNull
  public final PGSRedirectionView flexibleSearchView;

  /**
   * Nested binding over the selected-flight child, not the raw view.
   */
  @NonNull
  public final FrameSingleComposeViewBinding selectedFlightView;

  @NonNull
  public final RecyclerView datesRecyclerView;

  @NonNull
  public final RecyclerView flightsRecyclerView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final StickyScrollView scrollView;

  @NonNull
  public final SasCampaignView sasCampaignView;

  public AvailabilityReturnBinding(@NonNull StickyScrollView rootView, @NonNull CardView datesCard,
      @NonNull PGSRedirectionView flexibleSearchView,
      @NonNull FrameSingleComposeViewBinding selectedFlightView,
      @NonNull RecyclerView datesRecyclerView, @NonNull RecyclerView flightsRecyclerView,
      @NonNull StickyScrollView scrollView, @NonNull SasCampaignView sasCampaignView) {
    this.rootView = rootView;
    this.datesCard = datesCard;
    this.flexibleSearchView = flexibleSearchView;
    this.selectedFlightView = selectedFlightView;
    this.datesRecyclerView = datesRecyclerView;
    this.flightsRecyclerView = flightsRecyclerView;
    this.scrollView = scrollView;
    this.sasCampaignView = sasCampaignView;
  }

  @Override
  @NonNull
  public StickyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new layout root instead of the parent,
    // which bind needs; the parent still supplies layout params, and the view is attached by hand
    // when requested.
    View root = inflater.inflate(R.layout.fragment_availability_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityReturnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block past the return and lands on the throw below; for example, if
    // the dates card is found but the flexible search view is not, id still equals
    // fragment_availability_flexible_search_view and the message names it.
    missingId: {
      id = R.id.fragment_availability_cardview_dates;
      CardView datesCard = ViewBindings.findChildViewById(rootView, id);
      if (datesCard == null) {
        break missingId;
      }

      id = R.id.fragment_availability_flexible_search_view;
      PGSRedirectionView flexibleSearchView = ViewBindings.findChildViewById(rootView, id);
      if (flexibleSearchView == null) {
        break missingId;
      }

      id = R.id.fragment_availability_layout_selected_flight;
      View selectedFlightView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlightView == null) {
        break missingId;
      }
      // The found child is bound through its own binding class before the next lookup runs.
      FrameSingleComposeViewBinding binding_selectedFlightView = FrameSingleComposeViewBinding.bind(selectedFlightView);

      id = R.id.fragment_availability_recycler_view_dates;
      RecyclerView datesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (datesRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_availability_recycler_view_flights;
      RecyclerView flightsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (flightsRecyclerView == null) {
        break missingId;
      }

      // The scroll view is the root itself, taken by cast, because findChildViewById searches only
      // the root's descendants and could not return it.
      StickyScrollView scrollView = (StickyScrollView) rootView;

      id = R.id.fragment_availability_sas_campaign_view;
      SasCampaignView sasCampaignView = ViewBindings.findChildViewById(rootView, id);
      if (sasCampaignView == null) {
        break missingId;
      }

      return new AvailabilityReturnBinding((StickyScrollView) rootView, datesCard,
          flexibleSearchView, binding_selectedFlightView, datesRecyclerView, flightsRecyclerView,
          scrollView, sasCampaignView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
