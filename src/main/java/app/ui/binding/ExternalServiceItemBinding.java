package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.list_item_external_service, whose root must be a ConstraintLayout.
 */
public final class ExternalServiceItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PGSImageView serviceImage;

  @NonNull
  public final PGSTextView titleView;

  public ExternalServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PGSImageView serviceImage, @NonNull PGSTextView titleView) {
    this.rootView = rootView;
    this.serviceImage = serviceImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ExternalServiceItemBinding}.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent The optional parent to be used for the inflated View.
   * @param attachToParent Whether the inflated View should be attached to the passed in parent.
   */
  @CheckResult
  @NonNull
  public static ExternalServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only gives layout parameters. Attaching, when asked for,
    // follows as a separate step.
    View root = inflater.inflate(R.layout.list_item_external_service, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ExternalServiceItemBinding}. Returns a new instance on every call.
   * The method throws {@link NullPointerException} if a required child view is missing.
   */
  @CheckResult
  @NonNull
  public static ExternalServiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing view, whose ID the exception then names.
      id = R.id.list_item_external_service_image_view_service;
      PGSImageView serviceImage = ViewBindings.findChildViewById(rootView, R.id.list_item_external_service_image_view_service);
      if (serviceImage != null) {
        id = R.id.list_item_external_service_text_view_title;
        PGSTextView titleView = ViewBindings.findChildViewById(rootView, R.id.list_item_external_service_text_view_title);
        if (titleView != null) {
          // A root of another type fails here with ClassCastException, not the missing-view
          // exception.
          return new ExternalServiceItemBinding((ConstraintLayout) rootView, serviceImage, titleView);
        }
      }
      break missingId;
    }
    // Reached only after a failed lookup. The ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
