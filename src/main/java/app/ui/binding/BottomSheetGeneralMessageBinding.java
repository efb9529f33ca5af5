/*
 * Exposes the bullet image and message text of the item_bottom_sheet_general_message layout as
 * final fields on one object rooted at a LinearLayout. inflate builds the tree and delegates to
 * bind. bind looks up both children under the root in a fixed order and throws if either is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetGeneralMessageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSImageView bulletImageView;

  public final PGSTextView messageTextView;

  public BottomSheetGeneralMessageBinding(LinearLayout rootView,
      PGSImageView bulletImageView, PGSTextView messageTextView) {
    this.rootView = rootView;
    this.bulletImageView = bulletImageView;
    this.messageTextView = messageTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetGeneralMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters and
    // leaves the caller to decide whether the row is added.
    View root = inflater.inflate(R.layout.item_bottom_sheet_general_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetGeneralMessageBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_general_bottom_sheet_imageview_bullet;
      PGSImageView bulletImageView = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (bulletImageView == null) {
        break missingId;
      }

      // Reached only when the bullet was found, so if both children are missing, the bullet's id
      // is the one reported.
      id = R.id.item_general_bottom_sheet_textview_message;
      PGSTextView messageTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new BottomSheetGeneralMessageBinding((LinearLayout) rootView, bulletImageView,
          messageTextView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
