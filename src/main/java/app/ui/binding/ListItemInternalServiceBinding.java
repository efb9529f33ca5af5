/*
 * Binds one internal-service list item whose root is a CardView holding an image, a title and a
 * description. inflate creates the item detached from parent and optionally attaches it. bind then
 * resolves the three children and builds the holder, throwing a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemInternalServiceBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSTextView descriptionText;

  @NonNull
  public final PGSImageView serviceImageView;

  @NonNull
  public final PGSTextView titleText;

  public ListItemInternalServiceBinding(@NonNull CardView rootView,
      @NonNull PGSImageView serviceImageView, @NonNull PGSTextView descriptionText,
      @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.serviceImageView = serviceImageView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInternalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when given, to build layout params for
    // the root. The call returns the new root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.list_item_internal_service, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInternalServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_internal_service_image_view_service;
      PGSImageView serviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceImageView == null) {
        break missingId;
      }

      id = R.id.list_item_internal_service_text_view_description;
      PGSTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.list_item_internal_service_text_view_title;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The CardView cast runs only after all three children are found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-id message.
      return new ListItemInternalServiceBinding((CardView) rootView, serviceImageView,
          descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
