/*
 * Wraps an inflated list item layout whose root is a FrameLayout and exposes its one required text
 * view. inflate creates the view and hands it to bind, which finds the child and builds the
 * holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvailabilityDoublePointBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PGSTextView titleText;

  public AvailabilityDoublePointBinding(@NonNull FrameLayout rootView,
      @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityDoublePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters while attachment waits for the check below.
    // With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.list_item_availability_double_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityDoublePointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_availability_double_point_text_view_title;
      PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AvailabilityDoublePointBinding((FrameLayout) rootView, titleText);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns that ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
