/*
 * Binds a saved cards layout holding a recycler view and an info text under a LinearLayout root.
 * Only bind is offered, so the caller supplies an already inflated view. bind finds both children
 * in order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavedCardsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSRecyclerView recyclerView;

  @NonNull
  public final PGSTextView infoText;

  public SavedCardsBinding(@NonNull LinearLayout rootView,
      @NonNull PGSRecyclerView recyclerView, @NonNull PGSTextView infoText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_saved_cards_recycler_view;
      // Looked up first, so when both children are absent the error names the recycler view, not
      // the info text.
      PGSRecyclerView recyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_saved_cards_text_view_info;
      PGSTextView infoText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new SavedCardsBinding((LinearLayout) rootView, recyclerView, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
