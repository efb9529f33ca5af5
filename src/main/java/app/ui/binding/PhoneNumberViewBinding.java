/*
 * Binds the phone number input view: label, country, area and number fields, feedback and error
 * texts, info, clear and remove icons, a click area over the area code and an underline. Here the
 * layout is inflated straight into the parent, and the parent itself becomes rootView, so the
 * children are found inside the caller's ViewGroup. bind checks twelve children in a fixed order
 * and throws a NullPointerException naming the first missing ID. A returned binding has every
 * field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSEditText;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PhoneNumberViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given; when created through inflate
   * it is the caller's parent, not a view defined by this layout.
   */
  public final View rootView;

  public final PGSImageView feedbackImage;

  public final PGSTextView feedbackMessage;

  public final PGSImageView infoImage;

  public final PGSTextView errorText;

  public final PGSEditText areaCodeEditText;

  public final PGSEditText countryCodeEditText;

  public final PGSEditText phoneNumberEditText;

  public final FrameLayout areaCodeClickArea;

  public final PGSImageView clearTextImage;

  public final PGSImageView removeImage;

  public final PGSTextView labelText;

  /**
   * Looked up without a cast, so any view type carrying this ID satisfies the check.
   */
  public final View underline;

  public PhoneNumberViewBinding(View rootView, PGSImageView feedbackImage,
      PGSTextView feedbackMessage, PGSImageView infoImage,
      PGSTextView errorText, PGSEditText areaCodeEditText,
      PGSEditText countryCodeEditText, PGSEditText phoneNumberEditText,
      FrameLayout areaCodeClickArea, PGSImageView clearTextImage,
      PGSImageView removeImage, PGSTextView labelText,
      View underline) {
    this.rootView = rootView;
    this.feedbackImage = feedbackImage;
    this.feedbackMessage = feedbackMessage;
    this.infoImage = infoImage;
    this.errorText = errorText;
    this.areaCodeEditText = areaCodeEditText;
    this.countryCodeEditText = countryCodeEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.areaCodeClickArea = areaCodeClickArea;
    this.clearTextImage = clearTextImage;
    this.removeImage = removeImage;
    this.labelText = labelText;
    this.underline = underline;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PhoneNumberViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is required because the layout is attached to it at once, and the parent is then
    // the root handed to bind; without it there would be no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the new views become children of
    // parent and the returned view is not needed.
    inflater.inflate(R.layout.v2_layout_phone_number_view, parent);
    return bind(parent);
  }

  public static PhoneNumberViewBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id set to
    // that lookup; e.g. if the area code field is absent the fifth check breaks out and the
    // message names it, even when later views are also missing.
    missingId: {
      id = R.id.v2_layout_phone_number_field_feedback_image;
      PGSImageView feedbackImage = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_field_feedback_message;
      PGSTextView feedbackMessage = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessage == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_image_view_info;
      PGSImageView infoImage = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_text_view_error;
      PGSTextView errorText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_view_edit_text_area_code;
      PGSEditText areaCodeEditText = (PGSEditText) ViewBindings.findChildViewById(rootView, id);
      if (areaCodeEditText == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_view_edit_text_country_code;
      PGSEditText countryCodeEditText = (PGSEditText) ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEditText == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_view_edit_text_phone_number;
      PGSEditText phoneNumberEditText = (PGSEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      // This lookup is cast to FrameLayout, unlike the edit text lookups around it, so a view of
      // another type with this ID fails with a ClassCastException.
      id = R.id.v2_layout_phone_number_view_frame_layout_area_code_click_consumer;
      FrameLayout areaCodeClickArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (areaCodeClickArea == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_view_image_view_clear_text;
      PGSImageView clearTextImage = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearTextImage == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_view_image_view_remove;
      PGSImageView removeImage = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_view_text_view_label;
      PGSTextView labelText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.v2_layout_phone_number_view_underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any view that contains all twelve children is
      // accepted as the root.
      return new PhoneNumberViewBinding(rootView, feedbackImage, feedbackMessage, infoImage,
          errorText, areaCodeEditText, countryCodeEditText, phoneNumberEditText, areaCodeClickArea,
          clearTextImage, removeImage, labelText, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
