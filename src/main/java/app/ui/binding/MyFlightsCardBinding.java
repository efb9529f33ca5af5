/*
 * Binds a card layout that is inflated straight into a parent the caller supplies, so the
 * binding's root is that parent rather than a new view. inflate adds the layout's contents to
 * parent and then calls bind on parent. bind finds the six card views by id under that root and
 * throws on the first one that is absent. The fields are final, so one binding serves one parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.flightsearch.myflights.PGSMyFlightsHeaderView;
import com.renbefen.pegasus.R;

public final class MyFlightsCardBinding implements ViewBinding {
  /**
   * Declared as a plain View because it is whatever view was passed to bind; no cast to a specific
   * layout is made.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout clickConsumerLayout;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final PGSMyFlightsHeaderView headerView;

  @NonNull
  public final LinearLayout bottomActionsContainer;

  @NonNull
  public final LinearLayout flightItemContainer;

  @NonNull
  public final View actionContainerTopDivider;

  /**
   * Stores the views as given with no checks; bind is what ensures none is null.
   */
  public MyFlightsCardBinding(@NonNull View rootView,
      @NonNull FrameLayout clickConsumerLayout, @NonNull View headerDivider,
      @NonNull PGSMyFlightsHeaderView headerView, @NonNull LinearLayout bottomActionsContainer,
      @NonNull LinearLayout flightItemContainer, @NonNull View actionContainerTopDivider) {
    this.rootView = rootView;
    this.clickConsumerLayout = clickConsumerLayout;
    this.headerDivider = headerDivider;
    this.headerView = headerView;
    this.bottomActionsContainer = bottomActionsContainer;
    this.flightItemContainer = flightItemContainer;
    this.actionContainerTopDivider = actionContainerTopDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the usual three-argument form, there is no attach flag: the layout is always added to
   * parent, so parent is required.
   */
  @NonNull
  public static MyFlightsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // parent already holds the card views when bind runs.
    inflater.inflate(R.layout.layout_my_flights_card, parent);
    // Because bind receives parent rather than the inflated result, getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static MyFlightsCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id still naming that view. Lookups run in field order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.layoutMyFlightsCardFrameLayoutClickConsumer;
      FrameLayout clickConsumerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickConsumerLayout == null) {
        break missingId;
      }

      id = R.id.layoutMyFlightsCardHeaderDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.layoutMyFlightsCardHeaderView;
      PGSMyFlightsHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutMyFlightsCardLinearBottomActionsContainer;
      LinearLayout bottomActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsContainer == null) {
        break missingId;
      }

      id = R.id.layoutMyFlightsCardLinearFlightItemContainer;
      LinearLayout flightItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (flightItemContainer == null) {
        break missingId;
      }

      id = R.id.layoutMyFlightsCardViewActionContainerTopDivider;
      View actionContainerTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionContainerTopDivider == null) {
        break missingId;
      }

      // No cast is needed here, so bind accepts any view type as the root as long as all six
      // children are found beneath it.
      return new MyFlightsCardBinding(rootView, clickConsumerLayout, headerDivider, headerView, bottomActionsContainer, flightItemContainer, actionContainerTopDivider);
    }
    // Example: if only the flight item container is missing, the first four lookups pass and id
    // stays at layoutMyFlightsCardLinearFlightItemContainer. The top divider is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
