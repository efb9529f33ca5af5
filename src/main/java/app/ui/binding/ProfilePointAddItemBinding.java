/*
 * Binds the add-points list item, a CardView root holding one add button. inflate builds the row
 * and bind finds the button by id, returning the pair or throwing with the button's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfilePointAddItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSButton addButton;

  public ProfilePointAddItemBinding(@NonNull CardView rootView, @NonNull PGSButton addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePointAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps the card, not the parent, as the root handed to bind.
    View root = inflater.inflate(R.layout.list_item_profile_point_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePointAddItemBinding bind(@NonNull View rootView) {
    int id;
    // The only path to the throw is list_item_profile_point_add_button_add not being found.
    missingId: {
      id = R.id.list_item_profile_point_add_button_add;
      PGSButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException.
      return new ProfilePointAddItemBinding((CardView) rootView, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
