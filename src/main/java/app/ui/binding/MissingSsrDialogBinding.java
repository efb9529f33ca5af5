/*
 * Holds the close icon, two action buttons, three flight text views and the passenger list
 * container of the fragment_dialog_missing_ssr layout, under a ScrollView root. inflate produces
 * the tree and passes it to bind, which checks all seven children in sequence. A single missing
 * child aborts the whole bind, so callers get either every field non-null or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissingSsrDialogBinding implements ViewBinding {
  /**
   * The scrolling root; children are searched for anywhere beneath it, not only among its direct
   * children.
   */
  public final ScrollView rootView;

  public final PGSImageView closeImageView;

  public final PGSButton completeSsrSelectionsButton;

  public final PGSButton continueToCheckinButton;

  public final PGSTextView flightDateTextView;

  public final PGSTextView flightLocationTextView;

  public final PGSTextView flightPnrNoTextView;

  /**
   * Only the presence of this layout is checked; whatever rows it holds are left to the code using
   * the binding.
   */
  public final LinearLayout passengerListLayout;

  public MissingSsrDialogBinding(ScrollView rootView,
      PGSImageView closeImageView, PGSButton completeSsrSelectionsButton,
      PGSButton continueToCheckinButton, PGSTextView flightDateTextView,
      PGSTextView flightLocationTextView, PGSTextView flightPnrNoTextView,
      LinearLayout passengerListLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.completeSsrSelectionsButton = completeSsrSelectionsButton;
    this.continueToCheckinButton = continueToCheckinButton;
    this.flightDateTextView = flightDateTextView;
    this.flightLocationTextView = flightLocationTextView;
    this.flightPnrNoTextView = flightPnrNoTextView;
    this.passengerListLayout = passengerListLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static MissingSsrDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while attaching stays under the caller's control. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_missing_ssr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so after a break the variable names exactly the
   * view that was not found, and later views are never searched.
   */
  public static MissingSsrDialogBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_dialog_missing_ssr_close_image_view;
      PGSImageView closeImageView = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_missing_ssr_complete_ssr_selections_button;
      // The casts rely on the layout's view classes: a view with this id but of another class
      // fails with a ClassCastException rather than the missing-view exception.
      PGSButton completeSsrSelectionsButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (completeSsrSelectionsButton == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_missing_ssr_continue_to_checkin_button;
      PGSButton continueToCheckinButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (continueToCheckinButton == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_missing_ssr_flight_date_text_view;
      PGSTextView flightDateTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (flightDateTextView == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_missing_ssr_flight_location_text_view;
      PGSTextView flightLocationTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (flightLocationTextView == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_missing_ssr_flight_pnr_no_text_view;
      PGSTextView flightPnrNoTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (flightPnrNoTextView == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_missing_ssr_missing_ssr_passenger_list_linearlayout;
      LinearLayout passengerListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passengerListLayout == null) {
        break missingId;
      }

      // Construction happens only after all seven lookups succeeded, so no field of the returned
      // binding is null.
      return new MissingSsrDialogBinding((ScrollView) rootView, closeImageView,
          completeSsrSelectionsButton, continueToCheckinButton, flightDateTextView,
          flightLocationTextView, flightPnrNoTextView, passengerListLayout);
    }
    // For example, if only the passenger list layout is absent, the six earlier lookups pass and
    // the message ends with that layout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
