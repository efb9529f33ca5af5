/*
 * Binds the empty saved-cards layout. bind finds the icon and the info text beneath a given root,
 * casts that root to CardView and wraps all three in this holder. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSavedCardsEmptyBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSImageView emptyImageIcon;

  @NonNull
  public final PGSTextView emptyInfoText;

  public LayoutSavedCardsEmptyBinding(@NonNull CardView rootView,
      @NonNull PGSImageView emptyImageIcon, @NonNull PGSTextView emptyInfoText) {
    this.rootView = rootView;
    this.emptyImageIcon = emptyImageIcon;
    this.emptyInfoText = emptyInfoText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavedCardsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_saved_cards_empty_image_view_icon;
      PGSImageView emptyImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageIcon == null) {
        break missingId;
      }

      id = R.id.layout_saved_cards_empty_text_view_info;
      PGSTextView emptyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfoText == null) {
        break missingId;
      }

      // The CardView cast comes after both lookups, so a root of another type with both children
      // present fails with ClassCastException instead of the missing-id message.
      return new LayoutSavedCardsEmptyBinding((CardView) rootView, emptyImageIcon, emptyInfoText);
    }
    // id holds the id of the lookup that failed, and the icon is checked before the info text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
