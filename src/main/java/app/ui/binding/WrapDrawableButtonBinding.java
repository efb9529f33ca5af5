/*
 * Binds a drawable-wrapping button whose children are inflated straight into a parent the caller
 * supplies, so that parent becomes the binding's root. inflate adds the layout to parent and then
 * binds parent, finding the left image, the right image and the text under it. The root is typed
 * as a plain View since it can be any container passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class WrapDrawableButtonBinding implements ViewBinding {
  /**
   * For a binding made by inflate, this is the parent passed in, not a view from the layout file.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSImageView leftImage;

  @NonNull
  public final PGSImageView rightImage;

  @NonNull
  public final PGSTextView textView;

  public WrapDrawableButtonBinding(@NonNull View rootView, @NonNull PGSImageView leftImage,
      @NonNull PGSImageView rightImage, @NonNull PGSTextView textView) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapDrawableButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.wrapped_drawable_button_image_view_left;
      PGSImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.wrapped_drawable_button_image_view_right;
      PGSImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.wrapped_drawable_button_text_view_text;
      PGSTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WrapDrawableButtonBinding(rootView, leftImage, rightImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WrapDrawableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its children therefore end up under
    // parent, which is where the lookups in bind search.
    inflater.inflate(R.layout.layout_wrap_drawable_button, parent);
    return bind(parent);
  }
}
