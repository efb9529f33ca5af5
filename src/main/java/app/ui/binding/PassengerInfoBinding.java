/*
 * Binds the passenger information layout: checkboxes, a country selector, an email input, several
 * text views and the linear layouts grouping them. bind resolves each required child beneath the
 * given root and takes the root itself as contentLayout by casting it to LinearLayout. It then
 * builds the holder, or throws a NullPointerException naming the first id not found. There is no
 * inflate method, so the caller supplies an already inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassengerInfoBinding implements ViewBinding {
  /**
   * The same object as contentLayout, because bind passes the cast root for both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView addPhoneText;

  /**
   * Unlike the other views here, this one is not found by id; it is the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PGSSelectableView contactPersonCountry;

  @NonNull
  public final PGSInputViewV2 contactPersonEmail;

  @NonNull
  public final PGSTextView marketingAllowanceText;

  @NonNull
  public final PGSCheckBoxViewV2 marketingEmailCheckBox;

  @NonNull
  public final LinearLayout marketingLayout;

  @NonNull
  public final PGSCheckBoxViewV2 marketingSmsCheckBox;

  @NonNull
  public final LinearLayout smsDetailLayout;

  @NonNull
  public final LinearLayout smsLayout;

  @NonNull
  public final LinearLayout smsPhoneLayout;

  @NonNull
  public final PGSTextView smsPriceText;

  @NonNull
  public final PGSCheckBoxViewV2 smsCheckBox;

  /**
   * Parameter order differs from field order. Three adjacent PGSCheckBoxViewV2 parameters and five
   * adjacent LinearLayout parameters mean a swap compiles unnoticed, so keep callers in this
   * order.
   */
  public PassengerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull PGSCheckBoxViewV2 smsCheckBox,
      @NonNull PGSCheckBoxViewV2 marketingEmailCheckBox,
      @NonNull PGSCheckBoxViewV2 marketingSmsCheckBox,
      @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout marketingLayout, @NonNull LinearLayout smsLayout,
      @NonNull LinearLayout smsDetailLayout, @NonNull LinearLayout smsPhoneLayout,
      @NonNull PGSTextView addPhoneText,
      @NonNull PGSSelectableView contactPersonCountry,
      @NonNull PGSInputViewV2 contactPersonEmail,
      @NonNull PGSTextView marketingAllowanceText, @NonNull PGSTextView smsPriceText) {
    this.rootView = rootView;
    this.smsCheckBox = smsCheckBox;
    this.marketingEmailCheckBox = marketingEmailCheckBox;
    this.marketingSmsCheckBox = marketingSmsCheckBox;
    this.contentLayout = contentLayout;
    this.marketingLayout = marketingLayout;
    this.smsLayout = smsLayout;
    this.smsDetailLayout = smsDetailLayout;
    this.smsPhoneLayout = smsPhoneLayout;
    this.addPhoneText = addPhoneText;
    this.contactPersonCountry = contactPersonCountry;
    this.contactPersonEmail = contactPersonEmail;
    this.marketingAllowanceText = marketingAllowanceText;
    this.smsPriceText = smsPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.passenger_info_check_box_sms;
      PGSCheckBoxViewV2 smsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsCheckBox == null) {
        break missingId;
      }

      id = R.id.passenger_info_checkbox_marketing_email;
      PGSCheckBoxViewV2 marketingEmailCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingEmailCheckBox == null) {
        break missingId;
      }

      id = R.id.passenger_info_checkbox_marketing_sms;
      PGSCheckBoxViewV2 marketingSmsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingSmsCheckBox == null) {
        break missingId;
      }

      // The cast happens after the three checkbox lookups and before the rest. A root that is not
      // a LinearLayout therefore throws ClassCastException here, ahead of any missing-id check for
      // the remaining views.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.passenger_info_linear_layout_marketing;
      LinearLayout marketingLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_linear_layout_sms;
      LinearLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_linear_layout_sms_detail;
      LinearLayout smsDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsDetailLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_linear_layout_sms_phone;
      LinearLayout smsPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsPhoneLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_add_phone;
      PGSTextView addPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_contact_person_country;
      PGSSelectableView contactPersonCountry = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonCountry == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_contact_person_email;
      // The declared type of the local decides the cast applied to the found view, so a view of
      // another class with this id throws ClassCastException instead of the missing-id exception.
      PGSInputViewV2 contactPersonEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonEmail == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_marketing_allowance;
      PGSTextView marketingAllowanceText = ViewBindings.findChildViewById(rootView, id);
      if (marketingAllowanceText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_sms_price;
      PGSTextView smsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (smsPriceText == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both rootView and contentLayout with the root.
      return new PassengerInfoBinding(contentLayout, smsCheckBox, marketingEmailCheckBox,
          marketingSmsCheckBox, contentLayout, marketingLayout, smsLayout, smsDetailLayout,
          smsPhoneLayout, addPhoneText, contactPersonCountry, contactPersonEmail,
          marketingAllowanceText, smsPriceText);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
