/*
 * Binds a currency selection layout that is inflated directly into a caller-given parent. An image
 * view and a text view are found by id under that parent and stored in a binding whose root is the
 * parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CurrencySelectionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView currencyImage;

  @NonNull
  public final PGSTextView currencyText;

  public CurrencySelectionBinding(@NonNull View rootView, @NonNull PGSImageView currencyImage,
      @NonNull PGSTextView currencyText) {
    this.rootView = rootView;
    this.currencyImage = currencyImage;
    this.currencyText = currencyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This form always attaches, so parent is mandatory and the null check fails fast with the
   * parameter name.
   */
  @NonNull
  public static CurrencySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout to it. The binding
    // is then built from parent, so getRoot returns the caller's container rather than a newly
    // created view.
    inflater.inflate(R.layout.layout_currency_selection_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CurrencySelectionBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.currency_selection_imageview_currency_selection;
      PGSImageView currencyImage = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currencyImage == null) {
        break missingId;
      }

      id = R.id.currency_selection_text_view_currency;
      PGSTextView currencyText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      return new CurrencySelectionBinding(rootView, currencyImage, currencyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
