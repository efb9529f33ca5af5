/*
 * Binds a list item for a flex seat warning title: an icon and a text view inside a LinearLayout
 * root. inflate builds the row from its layout and passes it to bind. bind finds both children and
 * fails with the resource name of whichever one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlexSeatWarningTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSImageView titleIcon;

  @NonNull
  public final PGSTextView titleText;

  public FlexSeatWarningTitleBinding(@NonNull LinearLayout rootView,
      @NonNull PGSImageView titleIcon, @NonNull PGSTextView titleText) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexSeatWarningTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_flex_seat_warning_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexSeatWarningTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so when both children are absent the error names the icon.
      id = R.id.list_item_flex_seat_warning_title_icon;
      PGSImageView titleIcon = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.list_item_flex_seat_warning_title_text_view;
      PGSTextView titleText = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached after both lookups succeed. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FlexSeatWarningTitleBinding((LinearLayout) rootView, titleIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
