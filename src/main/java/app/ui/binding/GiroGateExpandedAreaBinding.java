/*
 * Holds typed references to the eleven child views of an expanded form area under a LinearLayout
 * root: an animation view, four input views, two selectable views and four text views. inflate
 * builds the tree from the layout resource and hands the root to bind. bind looks up each child by
 * id and either returns a complete binding or throws, naming the first id it could not find. The
 * constructor just stores its arguments, so every field is fixed once the binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class GiroGateExpandedAreaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, taken from the view passed to bind; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimationView;

  @NonNull
  public final PGSInputView accountNameInput;

  @NonNull
  public final PGSInputView cityInput;

  @NonNull
  public final PGSInputView postalCodeInput;

  @NonNull
  public final PGSInputView streetInput;

  @NonNull
  public final PGSSelectableView countrySelectView;

  @NonNull
  public final PGSSelectableView countryCodeSelectView;

  @NonNull
  public final PGSTextView accountInfoTitle;

  @NonNull
  public final PGSTextView additionalInfoView;

  @NonNull
  public final PGSTextView addressInfoTitle;

  @NonNull
  public final PGSTextView commissionFeeInfo;

  /**
   * Performs no null checks of its own, so a caller that skips bind must supply every view itself.
   */
  public GiroGateExpandedAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadingAnimationView,
      @NonNull PGSInputView accountNameInput, @NonNull PGSInputView cityInput,
      @NonNull PGSInputView postalCodeInput, @NonNull PGSInputView streetInput,
      @NonNull PGSSelectableView countrySelectView,
      @NonNull PGSSelectableView countryCodeSelectView, @NonNull PGSTextView accountInfoTitle,
      @NonNull PGSTextView additionalInfoView, @NonNull PGSTextView addressInfoTitle,
      @NonNull PGSTextView commissionFeeInfo) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
    this.accountNameInput = accountNameInput;
    this.cityInput = cityInput;
    this.postalCodeInput = postalCodeInput;
    this.streetInput = streetInput;
    this.countrySelectView = countrySelectView;
    this.countryCodeSelectView = countryCodeSelectView;
    this.accountInfoTitle = accountInfoTitle;
    this.additionalInfoView = additionalInfoView;
    this.addressInfoTitle = addressInfoTitle;
    this.commissionFeeInfo = commissionFeeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiroGateExpandedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the new root, not parent, while parent can
    // still provide its layout params.
    View root = inflater.inflate(R.layout.layout_giro_gate_expanded_area, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiroGateExpandedAreaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by resource name.
    int id;
    // A break from anywhere in this block skips the return and falls through to the error path
    // with id still set to the view that was not found. Lookups run top to bottom, so a layout
    // missing several views reports only the earliest one.
    missingId: {
      id = R.id.layout_giro_gate_expanded_area_animation_view_loading;
      LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_input_view_account_name;
      PGSInputView accountNameInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNameInput == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_input_view_city;
      PGSInputView cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_input_view_postal_code;
      PGSInputView postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_input_view_street;
      PGSInputView streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_selectable_view_country;
      PGSSelectableView countrySelectView = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectView == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_selectable_view_country_code;
      PGSSelectableView countryCodeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeSelectView == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_textview_account_info_title;
      PGSTextView accountInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTitle == null) {
        break missingId;
      }

      // Ids are matched by their int value, so the mixed naming styles among these resource names
      // make no difference to the lookup.
      id = R.id.layoutGiroGateExpandedAreaTextviewAdditionalInfo;
      PGSTextView additionalInfoView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoView == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_textview_address_info_title;
      PGSTextView addressInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoTitle == null) {
        break missingId;
      }

      id = R.id.layout_giro_gate_expanded_area_textview_commission_fee_info;
      PGSTextView commissionFeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (commissionFeeInfo == null) {
        break missingId;
      }

      // All eleven views are non-null by this point; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new GiroGateExpandedAreaBinding((LinearLayout) rootView, loadingAnimationView,
          accountNameInput, cityInput, postalCodeInput, streetInput, countrySelectView,
          countryCodeSelectView, accountInfoTitle, additionalInfoView, addressInfoTitle,
          commissionFeeInfo);
    }
    // Example: if only the postal code input is missing, the lookups for the animation view,
    // account name and city pass. id stays at the postal code id, and the street input and
    // everything after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException from bind, so a layout without one of these
    // views fails at binding time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
