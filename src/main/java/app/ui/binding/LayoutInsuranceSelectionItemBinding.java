/*
 * Binds the layout_insurance_selection_item layout to typed fields without a root of its own.
 * inflate adds the layout's views straight into a required parent, then binds that parent. bind
 * looks up fifteen required child views under the given view and either builds the binding or
 * throws, naming the first missing id. Because the root is whatever view bind receives, getRoot
 * returns that view unchanged, and no cast is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutInsuranceSelectionItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the parent passed to inflate, or any view given to bind, not
   * a view created from the layout.
   */
  public final View rootView;

  public final PGSTextView addedForAllPassengersLabel;

  public final LinearLayout clickableLayout;

  public final PGSTextView departureLandingLabel;

  public final PGSTextView departureTakeoffLabel;

  public final LinearLayout foreignPassportLayout;

  public final PGSImageView addClearImage;

  public final FrameLayout returnFlightFrameLayout;

  public final PGSTextView passportAreaText;

  public final PGSInputViewV2 passportNumberInput;

  public final PGSImageView passportNumberTooltip;

  public final PGSTextView pricePerPersonText;

  public final PGSTextView notAvailableInfo;

  public final PGSTextView perPersonLabel;

  public final PGSTextView returnLandingLabel;

  public final PGSTextView returnTakeoffLabel;

  /**
   * The parameters follow the lookup order in bind: layouts and images first, then the text
   * labels. This differs from the field order, so positional callers must use this list.
   */
  public LayoutInsuranceSelectionItemBinding(View rootView,
      LinearLayout clickableLayout, LinearLayout foreignPassportLayout,
      FrameLayout returnFlightFrameLayout, PGSImageView addClearImage,
      PGSTextView passportAreaText, PGSInputViewV2 passportNumberInput,
      PGSImageView passportNumberTooltip, PGSTextView addedForAllPassengersLabel,
      PGSTextView departureLandingLabel, PGSTextView departureTakeoffLabel,
      PGSTextView pricePerPersonText, PGSTextView notAvailableInfo,
      PGSTextView perPersonLabel, PGSTextView returnLandingLabel,
      PGSTextView returnTakeoffLabel) {
    this.rootView = rootView;
    this.addedForAllPassengersLabel = addedForAllPassengersLabel;
    this.clickableLayout = clickableLayout;
    this.departureLandingLabel = departureLandingLabel;
    this.departureTakeoffLabel = departureTakeoffLabel;
    this.foreignPassportLayout = foreignPassportLayout;
    this.addClearImage = addClearImage;
    this.returnFlightFrameLayout = returnFlightFrameLayout;
    this.passportAreaText = passportAreaText;
    this.passportNumberInput = passportNumberInput;
    this.passportNumberTooltip = passportNumberTooltip;
    this.pricePerPersonText = pricePerPersonText;
    this.notAvailableInfo = notAvailableInfo;
    this.perPersonLabel = perPersonLabel;
    this.returnLandingLabel = returnLandingLabel;
    this.returnTakeoffLabel = returnTakeoffLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this has no unattached form. The layout's views always join parent,
   * and parent becomes the binding root.
   */
  public static LayoutInsuranceSelectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is mandatory because the views are inflated into it and it is then used as the root.
    // A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so parent holds the views
    // before bind searches it.
    inflater.inflate(R.layout.layout_insurance_selection_item, parent);
    // Binding parent rather than an inflated root means lookups search all of parent's
    // descendants. Any other view in parent that uses one of these ids could also match.
    return bind(parent);
  }

  /**
   * Lookups run in the order written and stop at the first failure. If the clickable layout and
   * the return takeoff label are both missing, only the clickable layout id is reported.
   */
  public static LayoutInsuranceSelectionItemBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.layout_insurance_selection_item_clickable_layout;
      LinearLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_foreign_passport_layout;
      LinearLayout foreignPassportLayout = ViewBindings.findChildViewById(rootView, id);
      if (foreignPassportLayout == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_frame_layout_return_flight;
      FrameLayout returnFlightFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnFlightFrameLayout == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_imageview_add_clear;
      PGSImageView addClearImage = ViewBindings.findChildViewById(rootView, id);
      if (addClearImage == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_passport_area_text;
      PGSTextView passportAreaText = ViewBindings.findChildViewById(rootView, id);
      if (passportAreaText == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_passport_number_input_view;
      PGSInputViewV2 passportNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberInput == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_passport_number_tooltip;
      PGSImageView passportNumberTooltip = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberTooltip == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_added_for_all_passengers_label;
      PGSTextView addedForAllPassengersLabel = ViewBindings.findChildViewById(rootView, id);
      if (addedForAllPassengersLabel == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_departure_flight_landing_label;
      PGSTextView departureLandingLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLandingLabel == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_departure_flight_takeoff_label;
      PGSTextView departureTakeoffLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureTakeoffLabel == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_flight_price_per_person;
      PGSTextView pricePerPersonText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerPersonText == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_not_availabile_info;
      PGSTextView notAvailableInfo = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableInfo == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_per_person_label;
      PGSTextView perPersonLabel = ViewBindings.findChildViewById(rootView, id);
      if (perPersonLabel == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_return_flight_landing_label;
      PGSTextView returnLandingLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnLandingLabel == null) {
        break missingId;
      }

      id = R.id.layout_insurance_selection_item_textview_return_flight_takeoff_label;
      PGSTextView returnTakeoffLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnTakeoffLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. rootView is stored as given.
      return new LayoutInsuranceSelectionItemBinding(rootView, clickableLayout,
          foreignPassportLayout, returnFlightFrameLayout, addClearImage, passportAreaText,
          passportNumberInput, passportNumberTooltip, addedForAllPassengersLabel,
          departureLandingLabel, departureTakeoffLabel, pricePerPersonText, notAvailableInfo,
          perPersonLabel, returnLandingLabel, returnTakeoffLabel);
    }
    // getResourceName converts the id to its package:id/entry name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
