package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds item_currency: a single text view, the currency cell of the currency picker's grid.
 */
public final class ItemCurrencyBinding implements ViewBinding {
  public final PGSTextView rootView;

  public ItemCurrencyBinding(PGSTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public PGSTextView getRoot() {
    return rootView;
  }

  public static ItemCurrencyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCurrencyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemCurrencyBinding((PGSTextView) rootView);
  }
}
