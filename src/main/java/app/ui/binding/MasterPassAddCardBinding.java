/*
 * Binds an add-card form inflated straight into a caller-supplied container: inputs for card name
 * and number, a month/year expiry selector, a register button, and a terms checkbox with its text.
 * inflate attaches the layout to the parent and binds that parent, so getRoot returns the
 * container. bind can also be called on any view whose descendants carry these six ids. It either
 * finds all six views or throws, so every field is non-null once a binding comes from it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import pelriren.masterpass.attributes.MasterPassEditText;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSMonthYearSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MasterPassAddCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MasterPassEditText cardNameInput;

  @NonNull
  public final MasterPassEditText cardNumberInput;

  @NonNull
  public final PGSMonthYearSelectableView expireDateSelector;

  @NonNull
  public final PGSButton registerButton;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final PGSTextView termsText;

  public MasterPassAddCardBinding(@NonNull View rootView, @NonNull MasterPassEditText cardNameInput,
      @NonNull MasterPassEditText cardNumberInput,
      @NonNull PGSMonthYearSelectableView expireDateSelector,
      @NonNull PGSButton registerButton, @NonNull CheckBox termsCheckbox,
      @NonNull PGSTextView termsText) {
    this.rootView = rootView;
    this.cardNameInput = cardNameInput;
    this.cardNumberInput = cardNumberInput;
    this.expireDateSelector = expireDateSelector;
    this.registerButton = registerButton;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterPassAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it; a null parent fails fast
    // with an exception naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_masterpass_add_card_view_holder, parent);
    // The parent is bound rather than the inflate result, so the lookups search the container the
    // views were added to; when attaching, inflate(int, ViewGroup) returns parent anyway.
    return bind(parent);
  }

  @NonNull
  public static MasterPassAddCardBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss. For example, a layout lacking both
    // the register button and the checkbox reports only the register button's id.
    missingId: {
      id = R.id.layoutMasterPassAddCardViewHolderCardName;
      MasterPassEditText cardNameInput = (MasterPassEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardNameInput == null) {
        break missingId;
      }

      id = R.id.layoutMasterPassAddCardViewHolderCardNumber;
      MasterPassEditText cardNumberInput = (MasterPassEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.layoutMasterPassAddCardViewHolderExpireDate;
      PGSMonthYearSelectableView expireDateSelector =
          (PGSMonthYearSelectableView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expireDateSelector == null) {
        break missingId;
      }

      id = R.id.layoutMasterPassAddCardViewHolderRegisterButton;
      PGSButton registerButton = (PGSButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.layoutMasterPassAddCardViewHolderTermsAndConditionsCheckbox;
      CheckBox termsCheckbox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.layoutMasterPassAddCardViewHolderTermsAndConditionsText;
      PGSTextView termsText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container type is accepted as the root.
      return new MasterPassAddCardBinding(rootView, cardNameInput, cardNumberInput,
          expireDateSelector, registerButton, termsCheckbox, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
