/*
 * Holds typed references to the views of the currency bottom-sheet layout, so callers reach them
 * without repeated lookups. inflate creates the layout and passes its root to bind. bind resolves
 * each required child by id and either builds the holder or throws an error that names the first
 * id it could not find. Every field is final and is set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CurrencyBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PGSImageView imageViewClose;

  @NonNull
  public final PGSRecyclerView recyclerViewCurrencies;

  @NonNull
  public final PGSTextView textViewTitle;

  /**
   * Typed only as View, so any view class the layout uses under this id is accepted.
   */
  @NonNull
  public final View viewIndicator;

  /**
   * Stores the views as given, without checks; bind is the path that ensures each one was actually
   * found.
   */
  public CurrencyBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull PGSImageView imageViewClose, @NonNull PGSRecyclerView recyclerViewCurrencies,
      @NonNull PGSTextView textViewTitle, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.recyclerViewCurrencies = recyclerViewCurrencies;
    this.textViewTitle = textViewTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the call returns the layout's own root rather than parent, while
    // parent still supplies the layout params; attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_currency, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent to add the root to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in a fixed order, and id is set before each lookup, so the error path
    // reports exactly the first missing one; later ids are not looked up.
    missingId: {
      id = R.id.layout_bottom_sheet_image_view_close;
      PGSImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet_recycler_view_currencies;
      PGSRecyclerView recyclerViewCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCurrencies == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet_text_view_title;
      PGSTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom_sheet_view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new CurrencyBottomSheetBinding((ConstraintLayout) rootView, imageViewClose,
          recyclerViewCurrencies, textViewTitle, viewIndicator);
    }
    // getResourceName turns the int id back into its package:type/entry name; for example, a
    // missing close image gives a message ending in id/layout_bottom_sheet_image_view_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
