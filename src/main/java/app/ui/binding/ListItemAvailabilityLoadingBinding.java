/*
 * View binding for a list item whose root is a CardView holding one PGSImageView. inflate()
 * creates it from the list_item_availability_loading layout and binds it; bind() finds the image
 * by id or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemAvailabilityLoadingBinding implements ViewBinding {

  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSImageView listItemAvailabilityLoadingImage;

  public ListItemAvailabilityLoadingBinding(@NonNull CardView rootView,
      @NonNull PGSImageView listItemAvailabilityLoadingImage) {
    this.rootView = rootView;
    this.listItemAvailabilityLoadingImage = listItemAvailabilityLoadingImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAvailabilityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.list_item_availability_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAvailabilityLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_availability_loading_image;
      // A view with this id but another class fails the cast with a ClassCastException, not the
      // missing-view error.
      PGSImageView listItemAvailabilityLoadingImage = (PGSImageView) ViewBindings.findChildViewById(rootView, R.id.list_item_availability_loading_image);
      if (listItemAvailabilityLoadingImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new ListItemAvailabilityLoadingBinding((CardView) rootView,
          listItemAvailabilityLoadingImage);
    }
    // Gives the readable resource name of the missing id; with only one lookup, this is always the
    // image id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
