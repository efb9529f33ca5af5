/*
 * Binds the layout_point_info_expiration layout, a ConstraintLayout root with an icon, a title,
 * and three PointInfoExpirationItem views held as first, second and third. inflate builds the tree
 * and passes it to bind, which resolves the five children by id and fails with a
 * NullPointerException that names the first id not found. The three items are separate fields with
 * separate ids, so code that fills them must pick each one by position rather than iterate over a
 * collection.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoExpirationItem;
import com.renbefen.pegasus.R;

public final class PointInfoExpirationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PGSImageView expirationIcon;

  public final PointInfoExpirationItem firstItem;

  public final PointInfoExpirationItem secondItem;

  public final PointInfoExpirationItem thirdItem;

  public final PGSTextView title;

  public PointInfoExpirationBinding(ConstraintLayout rootView, PGSImageView expirationIcon,
      PointInfoExpirationItem firstItem, PointInfoExpirationItem secondItem,
      PointInfoExpirationItem thirdItem, PGSTextView title) {
    this.rootView = rootView;
    this.expirationIcon = expirationIcon;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because the view is added here with addView
   * rather than by the inflater.
   */
  public static PointInfoExpirationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_point_info_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PointInfoExpirationBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookup order is the icon, then the first, second and third items, then the title. A layout
    // missing both the third item and the title therefore reports the third item's id.
    missingId: {
      id = R.id.bpPointExpirationIcon;
      PGSImageView expirationIcon = ViewBindings.findChildViewById(rootView, id);
      if (expirationIcon == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationItemFirst;
      PointInfoExpirationItem firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationItemSecond;
      PointInfoExpirationItem secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationItemThird;
      PointInfoExpirationItem thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationTitle;
      PGSTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all five lookups, so the root type is checked last.
      return new PointInfoExpirationBinding((ConstraintLayout) rootView, expirationIcon,
          firstItem, secondItem, thirdItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
