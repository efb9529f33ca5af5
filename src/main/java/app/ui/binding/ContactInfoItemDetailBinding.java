/*
 * Gives callers typed access to the contact-details item layout so they need no repeated lookups.
 * inflate builds R.layout.layout_contact_info_item_detail and passes the new root to bind. bind
 * finds each required child by ID, wraps the smart-contacts section in its own
 * SmartContactsBinding, and hands everything to the constructor. Every looked-up view is
 * null-checked before construction, and a missing one ends binding with an exception that names
 * the absent ID.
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
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView;
import com.renbefen.pegasus.R;

public final class ContactInfoItemDetailBinding implements ViewBinding {
  /**
   * This is the LinearLayout that getRoot returns. bind gets it by casting the view it is given,
   * so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final PGSTextView addPhoneText;

  @NonNull
  public final PGSButton actionButton;

  @NonNull
  public final PGSTextView compulsoryFieldsText;

  @NonNull
  public final PGSCheckBoxViewV2 smsCheckBox;

  @NonNull
  public final PGSCheckBoxViewV2 marketingEmailCheckBox;

  @NonNull
  public final PGSCheckBoxViewV2 marketingSmsCheckBox;

  @NonNull
  public final PGSSelectableView countryInput;

  @NonNull
  public final PGSInputViewV2 emailInput;

  @NonNull
  public final PGSInputViewV2 nameInput;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PGSPhoneNumberViewV2 phoneInput;

  @NonNull
  public final PGSInputViewV2 surnameInput;

  @NonNull
  public final PGSTextView marketingAllowanceText;

  @NonNull
  public final LinearLayout marketingLayout;

  @NonNull
  public final PGSHesCodeView hesCodeView;

  @NonNull
  public final LinearLayout smsDetailLayout;

  @NonNull
  public final LinearLayout smsPhoneLayout;

  @NonNull
  public final PGSTextView obnoLioResultText;

  /**
   * This field holds the binding of the included smart-contacts section, not a view.
   * SmartContactsBinding.bind builds it over the child found under
   * item_detail_layout_smart_contact, and the section's inner views are reached through it.
   */
  @NonNull
  public final SmartContactsBinding obnoLioLayout;

  @NonNull
  public final PGSTextView smsPriceText;

  @NonNull
  public final LinearLayout smsLayout;

  /**
   * Parameter order differs from field order, and neighbouring parameters often share a type
   * (PGSCheckBoxViewV2, PGSInputViewV2, LinearLayout, PGSTextView), so swapped arguments still
   * compile and bind the wrong view. The call at the end of bind shows the expected order. Values
   * are stored as given, with no null checks here.
   */
  public ContactInfoItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull PGSButton actionButton,
      @NonNull PGSCheckBoxViewV2 smsCheckBox, @NonNull PGSCheckBoxViewV2 marketingEmailCheckBox,
      @NonNull PGSCheckBoxViewV2 marketingSmsCheckBox, @NonNull PGSSelectableView countryInput,
      @NonNull PGSInputViewV2 emailInput, @NonNull PGSInputViewV2 nameInput,
      @NonNull PGSPhoneNumberViewV2 phoneInput, @NonNull PGSInputViewV2 surnameInput,
      @NonNull LinearLayout marketingLayout, @NonNull SmartContactsBinding obnoLioLayout,
      @NonNull LinearLayout smsLayout, @NonNull LinearLayout smsDetailLayout,
      @NonNull LinearLayout smsPhoneLayout, @NonNull PGSTextView addPhoneText,
      @NonNull PGSTextView marketingAllowanceText, @NonNull PGSTextView obnoLioResultText,
      @NonNull PGSTextView smsPriceText, @NonNull PGSHesCodeView hesCodeView,
      @NonNull LinearLayout loadingLayout, @NonNull PGSTextView compulsoryFieldsText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.addPhoneText = addPhoneText;
    this.actionButton = actionButton;
    this.compulsoryFieldsText = compulsoryFieldsText;
    this.smsCheckBox = smsCheckBox;
    this.marketingEmailCheckBox = marketingEmailCheckBox;
    this.marketingSmsCheckBox = marketingSmsCheckBox;
    this.countryInput = countryInput;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.loadingLayout = loadingLayout;
    this.phoneInput = phoneInput;
    this.surnameInput = surnameInput;
    this.marketingAllowanceText = marketingAllowanceText;
    this.marketingLayout = marketingLayout;
    this.hesCodeView = hesCodeView;
    this.smsDetailLayout = smsDetailLayout;
    this.smsPhoneLayout = smsPhoneLayout;
    this.obnoLioResultText = obnoLioResultText;
    this.obnoLioLayout = obnoLioLayout;
    this.smsPriceText = smsPriceText;
    this.smsLayout = smsLayout;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so it returns the inflated root rather than parent,
   * while parent, when given, still supplies layout params. Attaching is then done by addView.
   * When attachToParent is true, parent must be non-null or addView throws. A null parent with
   * false yields a detached view.
   */
  @NonNull
  public static ContactInfoItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contact_info_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the children in a fixed order inside the labelled block. The first null result
   * breaks out with id still holding the ID that failed. The code after the block turns that ID
   * into a resource name for the message. For example, if item_detail_input_email is absent, id is
   * left at that value and the message names it, even if later IDs are also missing.
   */
  @NonNull
  public static ContactInfoItemDetailBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is not found.
    int id;
    // Each step assigns id before searching, which is what lets the single throw after the block
    // report the right view. A lookup added without first updating id would report the previous
    // step's ID.
    missingId: {
      id = R.id.animation_view_smart_contact_loading;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.item_detail_button_smart_contact_action;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.item_detail_check_box_sms;
      PGSCheckBoxViewV2 smsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsCheckBox == null) {
        break missingId;
      }

      id = R.id.item_detail_checkbox_marketing_email;
      PGSCheckBoxViewV2 marketingEmailCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingEmailCheckBox == null) {
        break missingId;
      }

      id = R.id.item_detail_checkbox_marketing_sms;
      PGSCheckBoxViewV2 marketingSmsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingSmsCheckBox == null) {
        break missingId;
      }

      id = R.id.item_detail_input_country;
      PGSSelectableView countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.item_detail_input_email;
      PGSInputViewV2 emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.item_detail_input_name;
      PGSInputViewV2 nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.item_detail_input_phone;
      PGSPhoneNumberViewV2 phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.item_detail_input_surname;
      PGSInputViewV2 surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.item_detail_layout_marketing;
      LinearLayout marketingLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingLayout == null) {
        break missingId;
      }

      id = R.id.item_detail_layout_smart_contact;
      // The smart-contacts child is checked here only for presence as a plain View. Its inner
      // children are bound by SmartContactsBinding.bind rather than searched for in this method.
      View obnoLioView;
      obnoLioView = ViewBindings.findChildViewById(rootView, id);
      if (obnoLioView == null) {
        break missingId;
      }
      SmartContactsBinding obnoLioLayout = SmartContactsBinding.bind(obnoLioView);

      id = R.id.item_detail_layout_sms;
      LinearLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.item_detail_layout_sms_detail;
      LinearLayout smsDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsDetailLayout == null) {
        break missingId;
      }

      id = R.id.item_detail_layout_sms_phone;
      LinearLayout smsPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsPhoneLayout == null) {
        break missingId;
      }

      id = R.id.item_detail_text_view_add_phone;
      PGSTextView addPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneText == null) {
        break missingId;
      }

      id = R.id.item_detail_text_view_marketing_allowance;
      PGSTextView marketingAllowanceText = ViewBindings.findChildViewById(rootView, id);
      if (marketingAllowanceText == null) {
        break missingId;
      }

      id = R.id.item_detail_text_view_smart_contact_action_result;
      PGSTextView obnoLioResultText = ViewBindings.findChildViewById(rootView, id);
      if (obnoLioResultText == null) {
        break missingId;
      }

      id = R.id.item_detail_text_view_sms_price;
      PGSTextView smsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (smsPriceText == null) {
        break missingId;
      }

      id = R.id.layout_hes_code_view;
      PGSHesCodeView hesCodeView = ViewBindings.findChildViewById(rootView, id);
      if (hesCodeView == null) {
        break missingId;
      }

      id = R.id.linear_layout_loading_animation;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_info_compulsory_fields;
      PGSTextView compulsoryFieldsText = ViewBindings.findChildViewById(rootView, id);
      if (compulsoryFieldsText == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups have succeeded. Arguments follow the constructor's
      // parameter order, not field order.
      return new ContactInfoItemDetailBinding((LinearLayout) rootView, animationView, actionButton,
          smsCheckBox, marketingEmailCheckBox, marketingSmsCheckBox, countryInput, emailInput,
          nameInput, phoneInput, surnameInput, marketingLayout, obnoLioLayout, smsLayout,
          smsDetailLayout, smsPhoneLayout, addPhoneText, marketingAllowanceText,
          obnoLioResultText, smsPriceText, hesCodeView, loadingLayout, compulsoryFieldsText);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message. The error is thrown as a NullPointerException, so a
    // caller that wants to handle it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
