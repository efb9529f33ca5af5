/*
 * Binds a list item with a title and a message text under a LinearLayout root. inflate loads the
 * item unattached, optionally adds it to parent, and calls bind. bind checks both children and
 * throws a NullPointerException with the resource name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PortSelectionNoContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PGSTextView messageTextView;

  @NonNull
  public final PGSTextView titleTextView;

  public PortSelectionNoContentBinding(@NonNull LinearLayout rootView,
      @NonNull PGSTextView messageTextView, @NonNull PGSTextView titleTextView) {
    this.root = rootView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PortSelectionNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's root, not parent, because attachToRoot is false; addView attaches it only
    // when requested.
    View root = inflater.inflate(R.layout.list_item_port_selection_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortSelectionNoContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The message is looked up before the title, so a layout missing both reports the message
      // id.
      id = R.id.list_item_port_selection_no_content_message;
      PGSTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.list_item_port_selection_no_content_title;
      PGSTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new PortSelectionNoContentBinding((LinearLayout) rootView, messageTextView,
          titleTextView);
    }
    // getResourceName resolves id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
