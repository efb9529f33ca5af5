/*
 * Binds a flight card layout that is inflated directly into a parent supplied by the caller, so
 * the binding's root is that parent rather than a newly created view. inflate attaches the layout
 * and then hands the parent to bind, which resolves 29 child views by resource ID one after
 * another. The first ID that cannot be found ends the search and raises a NullPointerException
 * carrying that ID's resource name. The binding is built only when every lookup succeeds, with all
 * views passed by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ObteMexFlightCardBinding implements ViewBinding {
  /**
   * Typed as View and never cast, because it is whatever parent or view was passed to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView airplaneIcon;

  /**
   * arrowStart and arrowEnd are separate image views with their own IDs, and the constructor takes
   * arrowEnd before arrowStart.
   */
  @NonNull
  public final PGSImageView arrowEnd;

  @NonNull
  public final PGSImageView arrowStart;

  @NonNull
  public final PGSTextView arrivalPortCode;

  @NonNull
  public final PGSTextView arrivalPortName;

  @NonNull
  public final PGSTextView arrivalTerminal;

  @NonNull
  public final PGSTextView arrivalTime;

  @NonNull
  public final PGSImageView chevron;

  @NonNull
  public final PGSCheckBox checkBox;

  /**
   * Assigning the lookup result to a FrameLayout local inserts a cast, so a view of another class
   * under this ID throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout clickConsumer;

  @NonNull
  public final PGSTextView departureDate;

  @NonNull
  public final PGSTextView departurePortCode;

  @NonNull
  public final PGSTextView departurePortName;

  @NonNull
  public final PGSTextView departureTerminal;

  @NonNull
  public final PGSTextView departureTime;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final PGSTextView durationText;

  /**
   * This is the card's inner ConstraintLayout, separate from rootView, which is the outer parent
   * when the card comes from inflate.
   */
  @NonNull
  public final ConstraintLayout flightCardLayout;

  @NonNull
  public final PGSTextView flightNo;

  @NonNull
  public final ConstraintLayout informationArea;

  @NonNull
  public final PGSImageView infoIcon;

  @NonNull
  public final PGSTextView infoRightText;

  @NonNull
  public final PGSTextView infoText;

  @NonNull
  public final PGSImageView reissueIcon;

  @NonNull
  public final LinearLayout reissueLayout;

  @NonNull
  public final PGSTextView reissueText;

  @NonNull
  public final PGSImageView reservationIcon;

  @NonNull
  public final LinearLayout reservationLayout;

  @NonNull
  public final PGSTextView reservationText;

  /**
   * All 29 views arrive by position, in an order unlike the field order. Many share PGSTextView or
   * PGSImageView, so a misplaced argument compiles and silently binds one view to another field.
   * Keep this list in step with the call in bind.
   */
  public ObteMexFlightCardBinding(@NonNull View rootView, @NonNull PGSImageView chevron,
      @NonNull ConstraintLayout flightCardLayout, @NonNull ConstraintLayout informationArea,
      @NonNull FrameLayout clickConsumer, @NonNull PGSImageView airplaneIcon,
      @NonNull PGSImageView arrowEnd, @NonNull PGSImageView arrowStart,
      @NonNull PGSImageView reissueIcon, @NonNull PGSImageView reservationIcon,
      @NonNull LinearLayout durationLayout, @NonNull LinearLayout reissueLayout,
      @NonNull LinearLayout reservationLayout, @NonNull PGSTextView durationText,
      @NonNull PGSTextView arrivalPortCode, @NonNull PGSTextView arrivalPortName,
      @NonNull PGSTextView arrivalTerminal, @NonNull PGSTextView arrivalTime,
      @NonNull PGSTextView departureDate, @NonNull PGSTextView departurePortCode,
      @NonNull PGSTextView departurePortName, @NonNull PGSTextView departureTerminal,
      @NonNull PGSTextView departureTime, @NonNull PGSTextView flightNo,
      @NonNull PGSTextView reissueText, @NonNull PGSTextView reservationText,
      @NonNull PGSCheckBox checkBox, @NonNull PGSImageView infoIcon,
      @NonNull PGSTextView infoRightText, @NonNull PGSTextView infoText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.flightCardLayout = flightCardLayout;
    this.informationArea = informationArea;
    this.clickConsumer = clickConsumer;
    this.airplaneIcon = airplaneIcon;
    this.arrowEnd = arrowEnd;
    this.arrowStart = arrowStart;
    this.reissueIcon = reissueIcon;
    this.reservationIcon = reservationIcon;
    this.durationLayout = durationLayout;
    this.reissueLayout = reissueLayout;
    this.reservationLayout = reservationLayout;
    this.durationText = durationText;
    this.arrivalPortCode = arrivalPortCode;
    this.arrivalPortName = arrivalPortName;
    this.arrivalTerminal = arrivalTerminal;
    this.arrivalTime = arrivalTime;
    this.departureDate = departureDate;
    this.departurePortCode = departurePortCode;
    this.departurePortName = departurePortName;
    this.departureTerminal = departureTerminal;
    this.departureTime = departureTime;
    this.flightNo = flightNo;
    this.reissueText = reissueText;
    this.reservationText = reservationText;
    this.checkBox = checkBox;
    this.infoIcon = infoIcon;
    this.infoRightText = infoRightText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate, this returns the parent given there, not a view owned
    // only by this card.
    return rootView;
  }

  @NonNull
  public static ObteMexFlightCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it is both where the layout is attached and the root that
    // bind searches, so null is rejected up front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once. Its return value is not
    // kept, because bind searches parent itself.
    inflater.inflate(R.layout.layout_search_pnr_flight_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ObteMexFlightCardBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found.
    int id;
    // Each lookup either assigns a local and continues, or breaks out of this labelled block. A
    // break skips the constructor call and lands on the error path.
    missingId: {
      id = R.id.layoutObteMexFlightCardChevron;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The order of lookups decides which missing view is reported
      // when several are absent.
      PGSImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardConstraintLayout;
      // The flight card layout and the information area are both ConstraintLayouts, so a swapped
      // ID would still pass the cast and bind the wrong container.
      ConstraintLayout flightCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightCardLayout == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardConstraintlayoutInformationArea;
      ConstraintLayout informationArea = ViewBindings.findChildViewById(rootView, id);
      if (informationArea == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardFrameLayoutClickConsumer;
      FrameLayout clickConsumer = ViewBindings.findChildViewById(rootView, id);
      if (clickConsumer == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardImageViewAirplane;
      PGSImageView airplaneIcon = ViewBindings.findChildViewById(rootView, id);
      if (airplaneIcon == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardImageViewTimeArrowEnd;
      PGSImageView arrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (arrowEnd == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardImageViewTimeArrowStart;
      PGSImageView arrowStart = ViewBindings.findChildViewById(rootView, id);
      if (arrowStart == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardImageviewReissueInformationIcon;
      PGSImageView reissueIcon = ViewBindings.findChildViewById(rootView, id);
      if (reissueIcon == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardImageviewReservationInformationIcon;
      PGSImageView reservationIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservationIcon == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardLinearLayoutFlightDuration;
      // durationLayout and the two information LinearLayouts must each be present in the tree.
      // Only absence fails a lookup, not visibility.
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardLinearLayoutReissueInformationArea;
      LinearLayout reissueLayout = ViewBindings.findChildViewById(rootView, id);
      if (reissueLayout == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardLinearLayoutReservationInformationArea;
      LinearLayout reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextViewFlightDuration;
      PGSTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // Arrival text views are looked up before departure ones, so when both groups are
      // incomplete, the arrival ID is the one reported.
      id = R.id.layoutObteMexFlightCardTextviewArrivalPortCode;
      PGSTextView arrivalPortCode = ViewBindings.findChildViewById(rootView, id);
      if (arrivalPortCode == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewArrivalPortName;
      PGSTextView arrivalPortName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalPortName == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewArrivalTerminal;
      PGSTextView arrivalTerminal = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminal == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewArrivalTime;
      PGSTextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewDepartureDate;
      PGSTextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewDeparturePortCode;
      PGSTextView departurePortCode = ViewBindings.findChildViewById(rootView, id);
      if (departurePortCode == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewDeparturePortName;
      PGSTextView departurePortName = ViewBindings.findChildViewById(rootView, id);
      if (departurePortName == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewDepartureTerminal;
      PGSTextView departureTerminal = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminal == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewDepartureTime;
      PGSTextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewFlightNo;
      PGSTextView flightNo = ViewBindings.findChildViewById(rootView, id);
      if (flightNo == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewReissueInformationText;
      PGSTextView reissueText = ViewBindings.findChildViewById(rootView, id);
      if (reissueText == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightCardTextviewReservationInformationText;
      PGSTextView reservationText = ViewBindings.findChildViewById(rootView, id);
      if (reservationText == null) {
        break missingId;
      }

      // From here on the IDs use the shorter layoutObteMexFlight prefix, so a search for the
      // longer card prefix misses these four views.
      id = R.id.layoutObteMexFlightCheckBox;
      PGSCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightImageviewInformationIcon;
      PGSImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightTextviewInformationRightText;
      PGSTextView infoRightText = ViewBindings.findChildViewById(rootView, id);
      if (infoRightText == null) {
        break missingId;
      }

      id = R.id.layoutObteMexFlightTextviewInformationText;
      PGSTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter list exactly.
      return new ObteMexFlightCardBinding(rootView, chevron, flightCardLayout, informationArea,
          clickConsumer, airplaneIcon, arrowEnd, arrowStart, reissueIcon, reservationIcon,
          durationLayout, reissueLayout, reservationLayout, durationText, arrivalPortCode,
          arrivalPortName, arrivalTerminal, arrivalTime, departureDate, departurePortCode,
          departurePortName, departureTerminal, departureTime, flightNo, reissueText,
          reservationText, checkBox, infoIcon, infoRightText, infoText);
    }
    // getResourceName yields the full package:type/entry name. Example: if arrivalTime is absent
    // but every view before it exists, id still holds the arrival time ID, so the message ends
    // with that entry and the sixteen views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
