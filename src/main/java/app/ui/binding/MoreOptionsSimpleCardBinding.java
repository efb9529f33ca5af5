/*
 * Binds the list_item_more_options_simple_card_view row, exposing its right icon, title and root.
 * inflate creates the tree and hands it to bind, which requires the icon and title children. The
 * container field needs no lookup because it is the root itself.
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

public final class MoreOptionsSimpleCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSImageView rightIconImageView;

  public final PGSTextView titleTextView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  public final LinearLayout container;

  public MoreOptionsSimpleCardBinding(LinearLayout rootView,
      PGSImageView rightIconImageView, PGSTextView titleTextView,
      LinearLayout container) {
    this.rootView = rootView;
    this.rightIconImageView = rightIconImageView;
    this.titleTextView = titleTextView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MoreOptionsSimpleCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_more_options_simple_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreOptionsSimpleCardBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.listItemMoreOptionsSimpleCardRightIcon;
      PGSImageView rightIconImageView = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIconImageView == null) {
        break missingId;
      }

      id = R.id.listItemMoreOptionsSimpleCardTitle;
      // Only the icon and the title can be missing; the container step below performs no search.
      PGSTextView titleTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root layout doubles as the container.
      LinearLayout container = (LinearLayout) rootView;

      // rootView is cast to LinearLayout twice, once for the container and once here. A root of
      // another type fails at the first cast with a ClassCastException.
      return new MoreOptionsSimpleCardBinding((LinearLayout) rootView, rightIconImageView,
          titleTextView, container);
    }
    // The message carries the package:type/name text of whichever of the two children was missing
    // first, with the icon checked before the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
