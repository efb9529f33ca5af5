/*
 * Exposes the four text views of the flight-status extra details panel (arrival and departure
 * terminals, departure gate, baggage belt) from a LinearLayout root. inflate builds the panel and
 * calls bind, which finds each view by id and throws at the first one missing, naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlightStatusOtherDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView arrivalTerminal;

  @NonNull
  public final PGSTextView baggageBelt;

  @NonNull
  public final PGSTextView departureGate;

  @NonNull
  public final PGSTextView departureTerminal;

  public FlightStatusOtherDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull PGSTextView arrivalTerminal, @NonNull PGSTextView baggageBelt,
      @NonNull PGSTextView departureGate, @NonNull PGSTextView departureTerminal) {
    this.rootView = rootView;
    this.arrivalTerminal = arrivalTerminal;
    this.baggageBelt = baggageBelt;
    this.departureGate = departureGate;
    this.departureTerminal = departureTerminal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightStatusOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the panel's own root with parent-derived layout params; bind
    // needs that root, which an attached inflate would replace with the parent.
    View root = inflater.inflate(R.layout.layout_flight_status_other_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightStatusOtherDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw reports the id that failed.
    int id;
    // Lookups run arrival terminal, baggage belt, departure gate, departure terminal; if baggage
    // belt is missing, id holds its id and departure gate and terminal are never searched.
    missingId: {
      id = R.id.layout_flight_status_other_details_view_arrival_terminal;
      PGSTextView arrivalTerminal = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminal == null) {
        break missingId;
      }

      id = R.id.layout_flight_status_other_details_view_baggage_belt;
      PGSTextView baggageBelt = ViewBindings.findChildViewById(rootView, id);
      if (baggageBelt == null) {
        break missingId;
      }

      id = R.id.layout_flight_status_other_details_view_departure_gate;
      PGSTextView departureGate = ViewBindings.findChildViewById(rootView, id);
      if (departureGate == null) {
        break missingId;
      }

      id = R.id.layout_flight_status_other_details_view_departure_terminal;
      PGSTextView departureTerminal = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminal == null) {
        break missingId;
      }

      // All four children were found; the root must also be a LinearLayout or this cast throws
      // ClassCastException.
      return new FlightStatusOtherDetailsBinding((LinearLayout) rootView, arrivalTerminal,
          baggageBelt, departureGate, departureTerminal);
    }
    // Reached only through a break; the message joins the fixed prefix with the resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
