/*
 * Holds typed references to the views of an input field layout. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the parent itself becomes
 * rootView. bind looks each required view up by id in a fixed order and stops at the first one
 * missing, throwing an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextInputLayoutV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding implements ViewBinding {

  @NonNull
  public final View rootView;

  @NonNull
  public final PGSTextView errorMessage;

  @NonNull
  public final PGSImageView feedbackImage;

  @NonNull
  public final PGSTextView feedbackMessage;

  @NonNull
  public final FrameLayout clickConsumer;

  @NonNull
  public final PGSImageView clearImage;

  @NonNull
  public final PGSImageView compoundImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final PGSTextInputLayoutV2 textInputLayout;

  @NonNull
  public final PGSTextView label;

  /**
   * Stores the given views without checking them; bind is the path that makes sure each one was
   * found.
   */
  public InputFieldBinding(@NonNull View rootView, @NonNull PGSTextView errorMessage,
      @NonNull PGSImageView feedbackImage, @NonNull PGSTextView feedbackMessage,
      @NonNull FrameLayout clickConsumer, @NonNull PGSImageView clearImage,
      @NonNull PGSImageView compoundImage, @NonNull RelativeLayout relativeLayout,
      @NonNull PGSTextInputLayoutV2 textInputLayout, @NonNull PGSTextView label) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.feedbackImage = feedbackImage;
    this.feedbackMessage = feedbackMessage;
    this.clickConsumer = clickConsumer;
    this.clearImage = clearImage;
    this.compoundImage = compoundImage;
    this.relativeLayout = relativeLayout;
    this.textInputLayout = textInputLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link InputFieldBinding} that is added as a last child of {@code parent}. The method throws
   * {@link NullPointerException} if {@code parent} is {@code null}.
   */
  @CheckResult
  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this method always attaches the layout to parent and has no
    // detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // kept. bind(parent) then finds the new children under parent.
    inflater.inflate(R.layout.v2_layout_input_view, parent);
    return bind(parent);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link InputFieldBinding}. Returns a new instance on every call.
   * The method throws {@link NullPointerException} if a required child view is missing.
   */
  @CheckResult
  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup being attempted, so after the break it names
    // exactly the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the first in this order is
      // reported. Each one is searched among rootView's descendants.
      id = R.id.layout_input_field_error_message;
      PGSTextView errorMessage_ = ViewBindings.findChildViewById(rootView, R.id.layout_input_field_error_message);
      if (errorMessage_ != null) {
        id = R.id.v2_layout_input_field_feedback_image;
        PGSImageView feedbackImage_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_feedback_image);
        if (feedbackImage_ != null) {
          id = R.id.v2_layout_input_field_feedback_message;
          PGSTextView feedbackMessage_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_feedback_message);
          if (feedbackMessage_ != null) {
            id = R.id.v2_layout_input_field_framelayout_click_consumer;
            FrameLayout clickConsumer_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_framelayout_click_consumer);
            if (clickConsumer_ != null) {
              id = R.id.v2_layout_input_field_imageview_clear;
              PGSImageView clearImage_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_imageview_clear);
              if (clearImage_ != null) {
                id = R.id.v2_layout_input_field_imageview_compound;
                PGSImageView compoundImage_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_imageview_compound);
                if (compoundImage_ != null) {
                  id = R.id.v2_layout_input_field_relative_layout;
                  RelativeLayout relativeLayout_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_relative_layout);
                  if (relativeLayout_ != null) {
                    id = R.id.v2_layout_input_field_text_input_layout;
                    PGSTextInputLayoutV2 textInputLayout_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_text_input_layout);
                    if (textInputLayout_ != null) {
                      id = R.id.v2_layout_input_field_textview_label;
                      PGSTextView label_ = ViewBindings.findChildViewById(rootView, R.id.v2_layout_input_field_textview_label);
                      if (label_ != null) {
                        // Reached only when all nine lookups returned non-null views.
                        return new InputFieldBinding(rootView, errorMessage_, feedbackImage_, feedbackMessage_, clickConsumer_, clearImage_, compoundImage_, relativeLayout_, textInputLayout_, label_);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Any failed lookup falls through the nested ifs to this break, which leaves the labelled
      // block with id still set to the missing view.
      break missingId;
    }
    // getResourceName gives the package-qualified name, so the message identifies the view by name
    // rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
