/*
 * Wraps an already-inflated flight card view. bind looks up seven child views by id: the departure
 * and arrival port names and times, the date, the flight number and a plane icon. It stores them
 * with the ConstraintLayout root. The class only binds an existing view, so the caller must
 * inflate the layout first. The root is stored twice, as root and as
 * flightCardInfoLabelContainerFlightCardInfoLabel, so both fields always hold the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlightCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PGSTextView departurePortName;

  @NonNull
  public final PGSImageView planeIcon;

  @NonNull
  public final PGSTextView arrivalPortName;

  @NonNull
  public final PGSTextView arrivalTime;

  @NonNull
  public final PGSTextView date;

  @NonNull
  public final PGSTextView departureTime;

  @NonNull
  public final PGSTextView flightNo;

  /**
   * The same object as root: bind passes the cast root view to both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout flightCardInfoLabelContainerFlightCardInfoLabel;

  /**
   * Stores the given views as they are, with no lookups or checks, so bind is the path that
   * validates the layout.
   */
  public FlightCardBinding(@NonNull ConstraintLayout rootView, @NonNull PGSTextView departurePortName,
      @NonNull PGSImageView planeIcon, @NonNull PGSTextView arrivalPortName,
      @NonNull PGSTextView arrivalTime, @NonNull PGSTextView date, @NonNull PGSTextView departureTime,
      @NonNull PGSTextView flightNo,
      @NonNull ConstraintLayout flightCardInfoLabelContainerFlightCardInfoLabel) {
    this.root = rootView;
    this.departurePortName = departurePortName;
    this.planeIcon = planeIcon;
    this.arrivalPortName = arrivalPortName;
    this.arrivalTime = arrivalTime;
    this.date = date;
    this.departureTime = departureTime;
    this.flightNo = flightNo;
    this.flightCardInfoLabelContainerFlightCardInfoLabel = flightCardInfoLabelContainerFlightCardInfoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FlightCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing child. For
    // example, if the plane icon is absent, the lookups stop there and the message reports the
    // resource name of flightCardInfoLabelImageviewPlane.
    missingId: {
      id = R.id.flightCardInfoLabelDeparturePortName;
      PGSTextView departurePortName = ViewBindings.findChildViewById(rootView, id);
      if (departurePortName == null) {
        break missingId;
      }

      id = R.id.flightCardInfoLabelImageviewPlane;
      PGSImageView planeIcon = ViewBindings.findChildViewById(rootView, id);
      if (planeIcon == null) {
        break missingId;
      }

      id = R.id.flightCardInfoLabelTextviewArrivalPortName;
      PGSTextView arrivalPortName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalPortName == null) {
        break missingId;
      }

      id = R.id.flightCardInfoLabelTextviewArrivalTime;
      PGSTextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.flightCardInfoLabelTextviewDate;
      PGSTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.flightCardInfoLabelTextviewDepartureTime;
      PGSTextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flightCardInfoLabelTextviewFlightNo;
      PGSTextView flightNo = ViewBindings.findChildViewById(rootView, id);
      if (flightNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the missing-id
      // message covers only the children.
      ConstraintLayout flightCardInfoLabelContainerFlightCardInfoLabel = (ConstraintLayout) rootView;

      return new FlightCardBinding(flightCardInfoLabelContainerFlightCardInfoLabel, departurePortName,
          planeIcon, arrivalPortName, arrivalTime, date, departureTime, flightNo,
          flightCardInfoLabelContainerFlightCardInfoLabel);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
