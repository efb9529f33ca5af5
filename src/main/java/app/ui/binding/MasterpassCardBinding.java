/*
 * Binds a card row with a radio button, a card name, a card number and a logo image. Unlike the
 * other inflate methods here, this one places the layout's views straight into a required parent
 * and then binds that parent. As a result, root is the parent itself and lookups search everything
 * under it. bind accepts any View as root and keeps it uncast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MasterpassCardBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind needs no cast and works for any root type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSRadioButtonV2 radioButton;

  @NonNull
  public final PGSTextView cardNameTextView;

  @NonNull
  public final PGSTextView cardNumberTextView;

  @NonNull
  public final PGSImageView logoImageView;

  public MasterpassCardBinding(@NonNull View rootView, @NonNull PGSRadioButtonV2 radioButton,
      @NonNull PGSTextView cardNameTextView, @NonNull PGSTextView cardNumberTextView,
      @NonNull PGSImageView logoImageView) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.cardNameTextView = cardNameTextView;
    this.cardNumberTextView = cardNumberTextView;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterpassCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks each lookup, so a break reports the first of radio, name, number and logo that is
    // absent.
    missingId: {
      id = R.id.layoutMasterpassCardRadio;
      PGSRadioButtonV2 radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.layoutMasterpassCardTextViewCardName;
      PGSTextView cardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextView == null) {
        break missingId;
      }

      id = R.id.layoutMasterpassCardTextViewCardNumber;
      PGSTextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.layoutMasterpassImageviewMasterpassLogo;
      PGSImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      return new MasterpassCardBinding(rootView, radioButton, cardNameTextView,
          cardNumberTextView, logoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MasterpassCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull alone does not stop a null parent at run time; this check fails early with the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attachToRoot argument and a non-null parent, inflate attaches the inflated views and
    // returns parent, so bind runs on parent rather than on a separate root.
    inflater.inflate(R.layout.layout_masterpass_card, parent);
    return bind(parent);
  }
}
