/*
 * Binds the credit card fragment's layout: a radio group with two radio buttons, plus five
 * included sub-layouts, each held as a nested binding. bind takes a view the caller has already
 * inflated and finds each child under it by id. It hands every included view to its own binding's
 * bind and returns the assembled instance only if all eight children are present. The first absent
 * id ends the method with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2;
import com.renbefen.pegasus.R;

/**
 * Offers no inflate method; instances come only from bind on an existing view.
 */
public final class CreditCardFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSRadioButtonV2 fragmentCreditCardRadioButtonEnterCardInfo;

  @NonNull
  public final PGSRadioButtonV2 fragmentCreditCardRadioButtonSelectSavedCards;

  @NonNull
  public final RadioGroup fragmentCreditCardRadioGroup;

  /**
   * The five nested binding fields from here on each wrap an included layout, so their children
   * are reached through those bindings rather than through this class.
   */
  @NonNull
  public final CardFormBinding fragmentPaymentCardForm;

  @NonNull
  public final MasterpassCardHolderBinding fragmentPaymentConstraintLayoutMasterpassCardHolder;

  @NonNull
  public final CreditCardInstallmentBinding fragmentPaymentLayoutInstallmentType;

  @NonNull
  public final MasterpassLinkUserBinding fragmentPaymentLinearLayoutMasterpassLinkUser;

  @NonNull
  public final MasterpassNewUserBinding fragmentPaymentLinearLayoutMasterpassNewUser;

  public CreditCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PGSRadioButtonV2 fragmentCreditCardRadioButtonEnterCardInfo,
      @NonNull PGSRadioButtonV2 fragmentCreditCardRadioButtonSelectSavedCards,
      @NonNull RadioGroup fragmentCreditCardRadioGroup,
      @NonNull CardFormBinding fragmentPaymentCardForm,
      @NonNull MasterpassCardHolderBinding fragmentPaymentConstraintLayoutMasterpassCardHolder,
      @NonNull CreditCardInstallmentBinding fragmentPaymentLayoutInstallmentType,
      @NonNull MasterpassLinkUserBinding fragmentPaymentLinearLayoutMasterpassLinkUser,
      @NonNull MasterpassNewUserBinding fragmentPaymentLinearLayoutMasterpassNewUser) {
    this.rootView = rootView;
    this.fragmentCreditCardRadioButtonEnterCardInfo = fragmentCreditCardRadioButtonEnterCardInfo;
    this.fragmentCreditCardRadioButtonSelectSavedCards = fragmentCreditCardRadioButtonSelectSavedCards;
    this.fragmentCreditCardRadioGroup = fragmentCreditCardRadioGroup;
    this.fragmentPaymentCardForm = fragmentPaymentCardForm;
    this.fragmentPaymentConstraintLayoutMasterpassCardHolder = fragmentPaymentConstraintLayoutMasterpassCardHolder;
    this.fragmentPaymentLayoutInstallmentType = fragmentPaymentLayoutInstallmentType;
    this.fragmentPaymentLinearLayoutMasterpassLinkUser = fragmentPaymentLinearLayoutMasterpassLinkUser;
    this.fragmentPaymentLinearLayoutMasterpassNewUser = fragmentPaymentLinearLayoutMasterpassNewUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragmentCreditCardRadioButtonEnterCardInfo;
      PGSRadioButtonV2 fragmentCreditCardRadioButtonEnterCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditCardRadioButtonEnterCardInfo == null) {
        break missingId;
      }

      id = R.id.fragmentCreditCardRadioButtonSelectSavedCards;
      PGSRadioButtonV2 fragmentCreditCardRadioButtonSelectSavedCards = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditCardRadioButtonSelectSavedCards == null) {
        break missingId;
      }

      id = R.id.fragmentCreditCardRadioGroup;
      RadioGroup fragmentCreditCardRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditCardRadioGroup == null) {
        break missingId;
      }

      id = R.id.fragmentPaymentCardForm;
      // Included layouts are found as plain View, since only their root is needed to build the
      // nested binding.
      View fragmentPaymentCardForm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentCardForm == null) {
        break missingId;
      }
      // The nested bind receives the included view as its root. If a child it needs is absent, its
      // own exception leaves this method before the remaining four includes are checked.
      CardFormBinding binding_fragmentPaymentCardForm = CardFormBinding.bind(fragmentPaymentCardForm);

      id = R.id.fragmentPaymentConstraintLayoutMasterpassCardHolder;
      View fragmentPaymentConstraintLayoutMasterpassCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentConstraintLayoutMasterpassCardHolder == null) {
        break missingId;
      }
      // Checked before fragmentPaymentLayoutInstallmentType and the two remaining includes, so a
      // problem here is the one reported.
      MasterpassCardHolderBinding binding_fragmentPaymentConstraintLayoutMasterpassCardHolder = MasterpassCardHolderBinding.bind(fragmentPaymentConstraintLayoutMasterpassCardHolder);

      id = R.id.fragmentPaymentLayoutInstallmentType;
      View fragmentPaymentLayoutInstallmentType = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentLayoutInstallmentType == null) {
        break missingId;
      }
      CreditCardInstallmentBinding binding_fragmentPaymentLayoutInstallmentType = CreditCardInstallmentBinding.bind(fragmentPaymentLayoutInstallmentType);

      id = R.id.fragmentPaymentLinearLayoutMasterpassLinkUser;
      View fragmentPaymentLinearLayoutMasterpassLinkUser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentLinearLayoutMasterpassLinkUser == null) {
        break missingId;
      }
      MasterpassLinkUserBinding binding_fragmentPaymentLinearLayoutMasterpassLinkUser = MasterpassLinkUserBinding.bind(fragmentPaymentLinearLayoutMasterpassLinkUser);

      id = R.id.fragmentPaymentLinearLayoutMasterpassNewUser;
      View fragmentPaymentLinearLayoutMasterpassNewUser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentLinearLayoutMasterpassNewUser == null) {
        break missingId;
      }
      MasterpassNewUserBinding binding_fragmentPaymentLinearLayoutMasterpassNewUser = MasterpassNewUserBinding.bind(fragmentPaymentLinearLayoutMasterpassNewUser);

      // Only reached with all eight children present; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new CreditCardFragmentBinding((LinearLayout) rootView,
          fragmentCreditCardRadioButtonEnterCardInfo, fragmentCreditCardRadioButtonSelectSavedCards,
          fragmentCreditCardRadioGroup, binding_fragmentPaymentCardForm,
          binding_fragmentPaymentConstraintLayoutMasterpassCardHolder,
          binding_fragmentPaymentLayoutInstallmentType, binding_fragmentPaymentLinearLayoutMasterpassLinkUser,
          binding_fragmentPaymentLinearLayoutMasterpassNewUser);
    }
    // The message carries the resource name of the last id assigned, which is always the one whose
    // lookup failed; for example, it ends in id/fragmentPaymentCardForm when that include is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
