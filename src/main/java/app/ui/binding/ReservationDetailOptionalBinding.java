/*
 * Binds an already inflated view tree with a LinearLayout root and six children: an add-flight
 * CardView, a FrameLayout banner container, a buy button, contact-info and passenger-info
 * InfoCardViews, and a flight card view. The class has no inflate method, so callers pass in a
 * view they already hold. bind looks up each child by ID in a fixed order. It throws a
 * NullPointerException naming the first ID it cannot find, and otherwise casts the root and builds
 * the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.flightsearch.myflights.PGSMyFlightsCardView;
import com.lorberix.mea.pegasus.ui.common.infocard.InfoCardView;
import com.renbefen.pegasus.R;

public final class ReservationDetailOptionalBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView layoutReservationDetailOptionalAddFlightCardView;

  /**
   * Typed as FrameLayout, so the view behind this ID must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout layoutReservationDetailOptionalAuthorizationBannerFragmentContainer;

  @NonNull
  public final PGSButton layoutReservationDetailOptionalButtonBuy;

  /**
   * One of two InfoCardView fields, told apart from the passenger-info one only by the ID used in
   * bind.
   */
  @NonNull
  public final InfoCardView layoutReservationDetailOptionalCardViewContactInfo;

  @NonNull
  public final PGSMyFlightsCardView layoutReservationDetailOptionalCardViewFlight;

  @NonNull
  public final InfoCardView layoutReservationDetailOptionalCardViewPassengerInfo;

  /**
   * Contact info and passenger info share the InfoCardView type, so exchanging those two arguments
   * would compile and swap the two cards.
   */
  public ReservationDetailOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull CardView layoutReservationDetailOptionalAddFlightCardView,
      @NonNull FrameLayout layoutReservationDetailOptionalAuthorizationBannerFragmentContainer,
      @NonNull PGSButton layoutReservationDetailOptionalButtonBuy,
      @NonNull InfoCardView layoutReservationDetailOptionalCardViewContactInfo,
      @NonNull PGSMyFlightsCardView layoutReservationDetailOptionalCardViewFlight,
      @NonNull InfoCardView layoutReservationDetailOptionalCardViewPassengerInfo) {
    this.rootView = rootView;
    this.layoutReservationDetailOptionalAddFlightCardView = layoutReservationDetailOptionalAddFlightCardView;
    this.layoutReservationDetailOptionalAuthorizationBannerFragmentContainer = layoutReservationDetailOptionalAuthorizationBannerFragmentContainer;
    this.layoutReservationDetailOptionalButtonBuy = layoutReservationDetailOptionalButtonBuy;
    this.layoutReservationDetailOptionalCardViewContactInfo = layoutReservationDetailOptionalCardViewContactInfo;
    this.layoutReservationDetailOptionalCardViewFlight = layoutReservationDetailOptionalCardViewFlight;
    this.layoutReservationDetailOptionalCardViewPassengerInfo = layoutReservationDetailOptionalCardViewPassengerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, because it is cast once all six lookups succeed. A missing
   * child throws NullPointerException before that cast is reached.
   */
  @NonNull
  public static ReservationDetailOptionalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // The order runs: add-flight card, banner container, buy button, contact info, flight card,
    // passenger info. When several views are missing, only the first in this order is named.
    missingId: {
      id = R.id.layoutReservationDetailOptionalAddFlightCardView;
      CardView layoutReservationDetailOptionalAddFlightCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailOptionalAddFlightCardView == null) {
        break missingId;
      }

      // The result is cast to the declared FrameLayout type, so a view of another type under this
      // ID fails with ClassCastException instead of the missing-ID message.
      id = R.id.layoutReservationDetailOptionalAuthorizationBannerFragmentContainer;
      FrameLayout layoutReservationDetailOptionalAuthorizationBannerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailOptionalAuthorizationBannerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutReservationDetailOptionalButtonBuy;
      PGSButton layoutReservationDetailOptionalButtonBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailOptionalButtonBuy == null) {
        break missingId;
      }

      // The first of the two InfoCardView lookups; its ID alone separates it from the
      // passenger-info card below.
      id = R.id.layoutReservationDetailOptionalCardViewContactInfo;
      InfoCardView layoutReservationDetailOptionalCardViewContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailOptionalCardViewContactInfo == null) {
        break missingId;
      }

      // The flight card is looked up between the two info cards, so its absence is reported before
      // a missing passenger-info card.
      id = R.id.layoutReservationDetailOptionalCardViewFlight;
      PGSMyFlightsCardView layoutReservationDetailOptionalCardViewFlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailOptionalCardViewFlight == null) {
        break missingId;
      }

      id = R.id.layoutReservationDetailOptionalCardViewPassengerInfo;
      InfoCardView layoutReservationDetailOptionalCardViewPassengerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationDetailOptionalCardViewPassengerInfo == null) {
        break missingId;
      }

      // The arguments are passed in constructor order, which is also the lookup order. The two
      // InfoCardViews must stay in the positions shown.
      return new ReservationDetailOptionalBinding((LinearLayout) rootView,
          layoutReservationDetailOptionalAddFlightCardView,
          layoutReservationDetailOptionalAuthorizationBannerFragmentContainer,
          layoutReservationDetailOptionalButtonBuy, layoutReservationDetailOptionalCardViewContactInfo,
          layoutReservationDetailOptionalCardViewFlight,
          layoutReservationDetailOptionalCardViewPassengerInfo);
    }
    // The message carries the full resource name of whichever ID was assigned last before the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
