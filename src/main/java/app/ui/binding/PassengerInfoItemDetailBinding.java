/*
 * Gives typed access to every view of one passenger detail form item, including four included
 * sub-layouts that are each bound through their own binding class. inflate creates the layout
 * detached and passes its root to bind, which looks up 38 required ids one after another in a
 * fixed order. Each included sub-layout is first found as a plain View and only then handed to its
 * nested binding's bind, so a missing container is reported by this class's message. If any id is
 * missing, bind throws an error naming the first one; otherwise it casts the root to LinearLayout
 * and builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView;
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView;
import com.renbefen.pegasus.R;

public final class PassengerInfoItemDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSHesCodeView hesCodeView;

  /**
   * Holds a binding for an included sub-layout rather than a view; the views inside it are reached
   * through this object.
   */
  @NonNull
  public final PassengerInfoApisBinding apisLayout;

  @NonNull
  public final PassengerPassportBinding passportLayout;

  @NonNull
  public final LottieAnimationView obnoLioLoadingView;

  @NonNull
  public final PGSButton hesActionButton;

  @NonNull
  public final PGSButton obnoLioActionButton;

  @NonNull
  public final CardView nameSurnameCard;

  @NonNull
  public final PGSDraweeView loadingView;

  @NonNull
  public final PGSImageView jaldebexMembershipImage;

  @NonNull
  public final PGSPhoneNumberViewV2 phoneInput;

  @NonNull
  public final PGSInputViewV2 tcknInput;

  @NonNull
  public final PGSDateSelectionView birthDateView;

  @NonNull
  public final PGSInputViewV2 nameInput;

  @NonNull
  public final PGSInputViewV2 surnameInput;

  /**
   * Despite the layout-style name, this holds a nested binding, built by bind from the container
   * view with the matching id.
   */
  @NonNull
  public final ContactPersonInfoBinding contactPersonInfoLayout;

  @NonNull
  public final LinearLayout nationalityLayout;

  @NonNull
  public final LinearLayout jaldebexMembershipLayout;

  @NonNull
  public final LinearLayout loadingAnimationLayout;

  @NonNull
  public final LinearLayout shortcutContactPersonLayout;

  /**
   * The radio buttons are stored next to their groups, so code can reach either a single button or
   * the group holding it.
   */
  @NonNull
  public final PGSRadioButtonV2 femaleRadioButton;

  @NonNull
  public final PGSRadioButtonV2 maleRadioButton;

  @NonNull
  public final PGSRadioButtonV2 nationalityOtherRadioButton;

  @NonNull
  public final PGSRadioButtonV2 nationalityTrRadioButton;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final RadioGroup nationalityRadioGroup;

  @NonNull
  public final PGSSelectableView responsiblePersonView;

  @NonNull
  public final SwitchCompat shortcutContactPersonSwitch;

  @NonNull
  public final PGSTextView genderErrorText;

  @NonNull
  public final PGSTextView genderTitleText;

  @NonNull
  public final PGSTextView hesActionResultText;

  @NonNull
  public final PGSTextView hesInfoText;

  @NonNull
  public final PGSTextView compulsoryFieldsText;

  @NonNull
  public final PGSTextView memberPointText;

  @NonNull
  public final PGSTextView shortcutContactPersonLabelText;

  @NonNull
  public final PGSTextView obnoLioActionResultText;

  @NonNull
  public final PGSTextView jaldebexMembershipText;

  @NonNull
  public final PGSTextView nameSurnameControlText;

  /**
   * A nested binding built from the view with id smart_contact; the field name and the id name
   * differ.
   */
  @NonNull
  public final SmartContactsBinding obnoLioLayout;

  /**
   * Takes every view and nested binding already resolved, and performs no lookup or null check, so
   * direct callers must pass objects that really belong to this layout. Argument order matches the
   * field order, so a change to the layout needs matching edits to the fields, this constructor
   * and bind.
   */
  public PassengerInfoItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PGSHesCodeView hesCodeView, @NonNull PassengerInfoApisBinding apisLayout,
      @NonNull PassengerPassportBinding passportLayout,
      @NonNull LottieAnimationView obnoLioLoadingView, @NonNull PGSButton hesActionButton,
      @NonNull PGSButton obnoLioActionButton, @NonNull CardView nameSurnameCard,
      @NonNull PGSDraweeView loadingView, @NonNull PGSImageView jaldebexMembershipImage,
      @NonNull PGSPhoneNumberViewV2 phoneInput, @NonNull PGSInputViewV2 tcknInput,
      @NonNull PGSDateSelectionView birthDateView, @NonNull PGSInputViewV2 nameInput,
      @NonNull PGSInputViewV2 surnameInput,
      @NonNull ContactPersonInfoBinding contactPersonInfoLayout,
      @NonNull LinearLayout nationalityLayout, @NonNull LinearLayout jaldebexMembershipLayout,
      @NonNull LinearLayout loadingAnimationLayout,
      @NonNull LinearLayout shortcutContactPersonLayout,
      @NonNull PGSRadioButtonV2 femaleRadioButton, @NonNull PGSRadioButtonV2 maleRadioButton,
      @NonNull PGSRadioButtonV2 nationalityOtherRadioButton,
      @NonNull PGSRadioButtonV2 nationalityTrRadioButton, @NonNull RadioGroup genderRadioGroup,
      @NonNull RadioGroup nationalityRadioGroup,
      @NonNull PGSSelectableView responsiblePersonView,
      @NonNull SwitchCompat shortcutContactPersonSwitch, @NonNull PGSTextView genderErrorText,
      @NonNull PGSTextView genderTitleText, @NonNull PGSTextView hesActionResultText,
      @NonNull PGSTextView hesInfoText, @NonNull PGSTextView compulsoryFieldsText,
      @NonNull PGSTextView memberPointText,
      @NonNull PGSTextView shortcutContactPersonLabelText,
      @NonNull PGSTextView obnoLioActionResultText,
      @NonNull PGSTextView jaldebexMembershipText, @NonNull PGSTextView nameSurnameControlText,
      @NonNull SmartContactsBinding obnoLioLayout) {
    this.rootView = rootView;
    this.hesCodeView = hesCodeView;
    this.apisLayout = apisLayout;
    this.passportLayout = passportLayout;
    this.obnoLioLoadingView = obnoLioLoadingView;
    this.hesActionButton = hesActionButton;
    this.obnoLioActionButton = obnoLioActionButton;
    this.nameSurnameCard = nameSurnameCard;
    this.loadingView = loadingView;
    this.jaldebexMembershipImage = jaldebexMembershipImage;
    this.phoneInput = phoneInput;
    this.tcknInput = tcknInput;
    this.birthDateView = birthDateView;
    this.nameInput = nameInput;
    this.surnameInput = surnameInput;
    this.contactPersonInfoLayout = contactPersonInfoLayout;
    this.nationalityLayout = nationalityLayout;
    this.jaldebexMembershipLayout = jaldebexMembershipLayout;
    this.loadingAnimationLayout = loadingAnimationLayout;
    this.shortcutContactPersonLayout = shortcutContactPersonLayout;
    this.femaleRadioButton = femaleRadioButton;
    this.maleRadioButton = maleRadioButton;
    this.nationalityOtherRadioButton = nationalityOtherRadioButton;
    this.nationalityTrRadioButton = nationalityTrRadioButton;
    this.genderRadioGroup = genderRadioGroup;
    this.nationalityRadioGroup = nationalityRadioGroup;
    this.responsiblePersonView = responsiblePersonView;
    this.shortcutContactPersonSwitch = shortcutContactPersonSwitch;
    this.genderErrorText = genderErrorText;
    this.genderTitleText = genderTitleText;
    this.hesActionResultText = hesActionResultText;
    this.hesInfoText = hesInfoText;
    this.compulsoryFieldsText = compulsoryFieldsText;
    this.memberPointText = memberPointText;
    this.shortcutContactPersonLabelText = shortcutContactPersonLabelText;
    this.obnoLioActionResultText = obnoLioActionResultText;
    this.jaldebexMembershipText = jaldebexMembershipText;
    this.nameSurnameControlText = nameSurnameControlText;
    this.obnoLioLayout = obnoLioLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerInfoItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: the returned view is the layout's own root, and parent only supplies the
    // layout params.
    View root = inflater.inflate(R.layout.layout_passenger_info_item_detail, parent, false);
    // A true flag needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerInfoItemDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so the error path names the first view that is missing; no
    // lookup after it runs.
    missingId: {
      id = R.id.layout_hes_code_view;
      PGSHesCodeView hesCodeView = ViewBindings.findChildViewById(rootView, id);
      if (hesCodeView == null) {
        break missingId;
      }

      id = R.id.layout_passenger_info_form_layout_apis;
      // Found as a plain View because this id marks an included sub-layout; typed access comes
      // from the nested binding built right after.
      View apis = ViewBindings.findChildViewById(rootView, id);
      if (apis == null) {
        break missingId;
      }
      // Built only after the container is known to exist, so a missing container gets this class's
      // message; any error raised inside the nested bind comes from that class instead.
      PassengerInfoApisBinding apisLayout = PassengerInfoApisBinding.bind(apis);

      id = R.id.layout_passenger_info_form_layout_passport;
      View passport = ViewBindings.findChildViewById(rootView, id);
      if (passport == null) {
        break missingId;
      }
      PassengerPassportBinding passportLayout = PassengerPassportBinding.bind(passport);

      // The resource names of this id and the next few use smart_contact, while the fields use
      // obnoLio; search the layout by the id names.
      id = R.id.passenger_info_animation_view_smart_contact_loading;
      LottieAnimationView obnoLioLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (obnoLioLoadingView == null) {
        break missingId;
      }

      id = R.id.passenger_info_button_hes_action;
      PGSButton hesActionButton = ViewBindings.findChildViewById(rootView, id);
      if (hesActionButton == null) {
        break missingId;
      }

      id = R.id.passenger_info_button_smart_contact_action;
      PGSButton obnoLioActionButton = ViewBindings.findChildViewById(rootView, id);
      if (obnoLioActionButton == null) {
        break missingId;
      }

      id = R.id.passenger_info_cardview_name_surname_control;
      CardView nameSurnameCard = ViewBindings.findChildViewById(rootView, id);
      if (nameSurnameCard == null) {
        break missingId;
      }

      id = R.id.passenger_info_drawee_view_loading;
      PGSDraweeView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.passenger_info_imageview_jaldebex_membership;
      PGSImageView jaldebexMembershipImage = ViewBindings.findChildViewById(rootView, id);
      if (jaldebexMembershipImage == null) {
        break missingId;
      }

      id = R.id.passenger_info_input_phone;
      PGSPhoneNumberViewV2 phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.passenger_info_input_tckn;
      PGSInputViewV2 tcknInput = ViewBindings.findChildViewById(rootView, id);
      if (tcknInput == null) {
        break missingId;
      }

      // The id says input_view while the type is PGSDateSelectionView; if the layout holds another
      // view class here, the assignment fails with a ClassCastException, not the missing-view
      // message.
      id = R.id.passenger_info_input_view_birth;
      PGSDateSelectionView birthDateView = ViewBindings.findChildViewById(rootView, id);
      if (birthDateView == null) {
        break missingId;
      }

      id = R.id.passenger_info_input_view_name;
      PGSInputViewV2 nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.passenger_info_input_view_surname;
      PGSInputViewV2 surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      // The raw container is held in a View under the field's name, and the nested binding gets a
      // separate local name below.
      id = R.id.passenger_info_layout_contact_person_info_container;
      View contactPersonInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonInfoLayout == null) {
        break missingId;
      }
      // As with the other included sub-layouts, the nested bind runs only once the container has
      // been found.
      ContactPersonInfoBinding binding_contactPersonInfoLayout = ContactPersonInfoBinding.bind(contactPersonInfoLayout);

      id = R.id.passenger_info_layout_nationality;
      LinearLayout nationalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalityLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_linear_layout_jaldebex_membership_container;
      LinearLayout jaldebexMembershipLayout = ViewBindings.findChildViewById(rootView, id);
      if (jaldebexMembershipLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_linear_layout_loading_animation;
      LinearLayout loadingAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationLayout == null) {
        break missingId;
      }

      id = R.id.passenger_info_linear_layout_shortcut_contact_person_container;
      LinearLayout shortcutContactPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortcutContactPersonLayout == null) {
        break missingId;
      }

      // The buttons are found from rootView directly, not through their radio groups, so each
      // needs only to be some descendant of the root.
      id = R.id.passenger_info_radio_button_female;
      PGSRadioButtonV2 femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.passenger_info_radio_button_male;
      PGSRadioButtonV2 maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.passenger_info_radio_button_nationality_other;
      PGSRadioButtonV2 nationalityOtherRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nationalityOtherRadioButton == null) {
        break missingId;
      }

      id = R.id.passenger_info_radio_button_nationality_tr;
      PGSRadioButtonV2 nationalityTrRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nationalityTrRadioButton == null) {
        break missingId;
      }

      // The groups are looked up after their buttons; the order only affects which id is reported
      // when several are missing.
      id = R.id.passenger_info_radio_group_gender;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.passenger_info_radio_group_nationality;
      RadioGroup nationalityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (nationalityRadioGroup == null) {
        break missingId;
      }

      id = R.id.passenger_info_responsible_person;
      PGSSelectableView responsiblePersonView = ViewBindings.findChildViewById(rootView, id);
      if (responsiblePersonView == null) {
        break missingId;
      }

      // Expected to be a SwitchCompat; another view class under this id fails the assignment with
      // a ClassCastException.
      id = R.id.passenger_info_switch_shortcut_contact_person;
      SwitchCompat shortcutContactPersonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shortcutContactPersonSwitch == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_gender_error;
      PGSTextView genderErrorText = ViewBindings.findChildViewById(rootView, id);
      if (genderErrorText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_gender_title;
      PGSTextView genderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (genderTitleText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_hes_action_result;
      PGSTextView hesActionResultText = ViewBindings.findChildViewById(rootView, id);
      if (hesActionResultText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_hes_info;
      PGSTextView hesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (hesInfoText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_info_compulsory_fields;
      PGSTextView compulsoryFieldsText = ViewBindings.findChildViewById(rootView, id);
      if (compulsoryFieldsText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_member_point;
      PGSTextView memberPointText = ViewBindings.findChildViewById(rootView, id);
      if (memberPointText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_shortcut_contact_person_label;
      PGSTextView shortcutContactPersonLabelText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutContactPersonLabelText == null) {
        break missingId;
      }

      id = R.id.passenger_info_text_view_smart_contact_action_result;
      PGSTextView obnoLioActionResultText = ViewBindings.findChildViewById(rootView, id);
      if (obnoLioActionResultText == null) {
        break missingId;
      }

      id = R.id.passenger_info_textview_jaldebex_membership;
      PGSTextView jaldebexMembershipText = ViewBindings.findChildViewById(rootView, id);
      if (jaldebexMembershipText == null) {
        break missingId;
      }

      id = R.id.passenger_info_textview_name_surname_control;
      PGSTextView nameSurnameControlText = ViewBindings.findChildViewById(rootView, id);
      if (nameSurnameControlText == null) {
        break missingId;
      }

      // The last lookup; the container for the obnoLio sub-layout is found under the smart_contact
      // id.
      id = R.id.smart_contact;
      View obnoLio = ViewBindings.findChildViewById(rootView, id);
      if (obnoLio == null) {
        break missingId;
      }
      // The fourth nested binding, created in the same way as the apis, passport and contact
      // person ones.
      SmartContactsBinding obnoLioLayout = SmartContactsBinding.bind(obnoLio);

      // Reached only after all 38 lookups succeeded; the cast requires the root to be a
      // LinearLayout, and the arguments follow the constructor's order exactly.
      return new PassengerInfoItemDetailBinding((LinearLayout) rootView, hesCodeView, apisLayout,
          passportLayout, obnoLioLoadingView, hesActionButton, obnoLioActionButton,
          nameSurnameCard, loadingView, jaldebexMembershipImage, phoneInput, tcknInput,
          birthDateView, nameInput, surnameInput, binding_contactPersonInfoLayout,
          nationalityLayout, jaldebexMembershipLayout, loadingAnimationLayout,
          shortcutContactPersonLayout, femaleRadioButton, maleRadioButton,
          nationalityOtherRadioButton, nationalityTrRadioButton, genderRadioGroup,
          nationalityRadioGroup, responsiblePersonView, shortcutContactPersonSwitch,
          genderErrorText, genderTitleText, hesActionResultText, hesInfoText,
          compulsoryFieldsText, memberPointText, shortcutContactPersonLabelText,
          obnoLioActionResultText, jaldebexMembershipText, nameSurnameControlText,
          obnoLioLayout);
    }
    // Converts the int id into its package:type/entry name; for example, a missing passport
    // container gives a message ending in id/layout_passenger_info_form_layout_passport, and no
    // nested binding is built for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
