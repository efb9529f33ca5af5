/*
 * Binds the fragment_cheapest_fare_calendar layout to typed fields. inflate expands the layout and
 * passes its root to bind. bind looks up sixteen required child views, three of them ComposeViews,
 * and either builds the binding or throws, naming the first missing id. The root must be a
 * LinearLayout, because bind casts it for getRoot. Only the three-argument inflate exists here, so
 * callers always choose a parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVellaLixCalendarBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with its LinearLayout type.
   */
  public final LinearLayout rootView;

  public final PGSButton approveButton;

  public final ComposeView calendarView;

  public final CardView departureTab;

  public final LinearLayout departureReturnLayout;

  public final ComposeView departureReturnTabVariantA;

  public final PGSTextView departureFare;

  public final PGSTextView departureLabel;

  public final PGSImageView icon;

  public final LinearLayout routeInfoLayout;

  public final LinearLayout routeInfoLinearLayout;

  public final PGSTextView routeInfoTextView;

  public final PGSTextView routeInfoVariantA;

  public final CardView returnTab;

  public final PGSTextView returnFare;

  public final PGSTextView returnLabel;

  public final ComposeView switchView;

  /**
   * The parameter order follows the lookup order in bind, with the three ComposeViews grouped
   * after approveButton. It does not match the field order, so positional calls must follow this
   * list.
   */
  public FragmentVellaLixCalendarBinding(LinearLayout rootView,
      PGSButton approveButton, ComposeView calendarView,
      ComposeView departureReturnTabVariantA, ComposeView switchView,
      CardView departureTab, PGSImageView icon, LinearLayout departureReturnLayout,
      CardView returnTab, LinearLayout routeInfoLayout, LinearLayout routeInfoLinearLayout,
      PGSTextView routeInfoTextView, PGSTextView routeInfoVariantA,
      PGSTextView departureFare, PGSTextView departureLabel,
      PGSTextView returnFare, PGSTextView returnLabel) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.calendarView = calendarView;
    this.departureTab = departureTab;
    this.departureReturnLayout = departureReturnLayout;
    this.departureReturnTabVariantA = departureReturnTabVariantA;
    this.departureFare = departureFare;
    this.departureLabel = departureLabel;
    this.icon = icon;
    this.routeInfoLayout = routeInfoLayout;
    this.routeInfoLinearLayout = routeInfoLinearLayout;
    this.routeInfoTextView = routeInfoTextView;
    this.routeInfoVariantA = routeInfoVariantA;
    this.returnTab = returnTab;
    this.returnFare = returnFare;
    this.returnLabel = returnLabel;
    this.switchView = switchView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expands the layout and then binds its root. The binding holds the root whether or not it was
   * added to parent.
   */
  public static FragmentVellaLixCalendarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater build layout params from parent without adding
    // the view. attachToParent true with a null parent therefore throws NullPointerException on
    // addView.
    View root = inflater.inflate(R.layout.fragment_cheapest_fare_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run one at a time in the order written. With the approve button and the return label
   * both missing, the exception reports the approve button id.
   */
  public static FragmentVellaLixCalendarBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.fragmentVellaLixCalendarButtonApprove;
      PGSButton approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarComposeViewCalendar;
      ComposeView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarComposeViewDepartureReturnTabVariantA;
      ComposeView departureReturnTabVariantA = ViewBindings.findChildViewById(rootView, id);
      if (departureReturnTabVariantA == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarComposeViewSwitch;
      ComposeView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarDepartureTab;
      CardView departureTab = ViewBindings.findChildViewById(rootView, id);
      if (departureTab == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarIcon;
      PGSImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The id name and the field name differ here, and in the next three route-info lookups.
      // Searching the layout by field name will not find these ids.
      id = R.id.fragmentVellaLixCalendarLinearLayoutDepartureReturnTabVariantDefault;
      LinearLayout departureReturnLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureReturnLayout == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarReturnTab;
      CardView returnTab = ViewBindings.findChildViewById(rootView, id);
      if (returnTab == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarRouteInfoLayoutVariantDefault;
      LinearLayout routeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoLayout == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarRouteInfoLinearLayoutVariantDefault;
      LinearLayout routeInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarRouteInfoTextViewVariantDefault;
      PGSTextView routeInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoTextView == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarRouteInfoVariantA;
      PGSTextView routeInfoVariantA = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoVariantA == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarTextViewDepartureFare;
      PGSTextView departureFare = ViewBindings.findChildViewById(rootView, id);
      if (departureFare == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarTextViewDepartureLabel;
      PGSTextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarTextViewReturnFare;
      PGSTextView returnFare = ViewBindings.findChildViewById(rootView, id);
      if (returnFare == null) {
        break missingId;
      }

      id = R.id.fragmentVellaLixCalendarTextViewReturnLabel;
      PGSTextView returnLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen views were found. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentVellaLixCalendarBinding((LinearLayout) rootView, approveButton,
          calendarView, departureReturnTabVariantA, switchView, departureTab, icon,
          departureReturnLayout, returnTab, routeInfoLayout, routeInfoLinearLayout,
          routeInfoTextView, routeInfoVariantA, departureFare, departureLabel, returnFare,
          returnLabel);
    }
    // getResourceName maps the id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
