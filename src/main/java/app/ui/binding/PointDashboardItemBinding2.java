/*
 * View binding for a dashboard item whose root is a FrameLayout with two PGSImageViews and two
 * PGSTextViews, built from the layout_point_info_dashboard_item_passive layout. inflate() creates
 * the tree detached, optionally adds it to parent, and calls bind(). bind() checks icon, plane,
 * point and title in that order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointDashboardItemBinding2 implements ViewBinding {

  /**
   * The inflated FrameLayout itself, also returned by getRoot().
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final PGSImageView bpPointDashboardIcon;

  @NonNull
  public final PGSImageView bpPointDashboardPlane;

  @NonNull
  public final PGSTextView bpPointDashboardPoint;

  @NonNull
  public final PGSTextView bpPointDashboardTitle;

  public PointDashboardItemBinding2(@NonNull FrameLayout root,
      @NonNull PGSImageView bpPointDashboardIcon, @NonNull PGSImageView bpPointDashboardPlane,
      @NonNull PGSTextView bpPointDashboardPoint, @NonNull PGSTextView bpPointDashboardTitle) {
    this.root = root;
    this.bpPointDashboardIcon = bpPointDashboardIcon;
    this.bpPointDashboardPlane = bpPointDashboardPlane;
    this.bpPointDashboardPoint = bpPointDashboardPoint;
    this.bpPointDashboardTitle = bpPointDashboardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PointDashboardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so layout changes for this binding belong in
    // layout_point_info_dashboard_item_passive.
    View root = inflater.inflate(R.layout.layout_point_info_dashboard_item_passive, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointDashboardItemBinding2 bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error names the view that failed.
    int id;
    missingId: {
      id = R.id.bpPointDashboardIcon;
      // A view with this id but a different class fails the cast with a ClassCastException instead
      // of the missing-view error.
      PGSImageView bpPointDashboardIcon = (PGSImageView) ViewBindings.findChildViewById(rootView, R.id.bpPointDashboardIcon);
      if (bpPointDashboardIcon == null) {
        break missingId;
      }

      id = R.id.bpPointDashboardPlane;
      PGSImageView bpPointDashboardPlane = (PGSImageView) ViewBindings.findChildViewById(rootView, R.id.bpPointDashboardPlane);
      if (bpPointDashboardPlane == null) {
        break missingId;
      }

      id = R.id.bpPointDashboardPoint;
      PGSTextView bpPointDashboardPoint = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.bpPointDashboardPoint);
      if (bpPointDashboardPoint == null) {
        break missingId;
      }

      id = R.id.bpPointDashboardTitle;
      PGSTextView bpPointDashboardTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.bpPointDashboardTitle);
      if (bpPointDashboardTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new PointDashboardItemBinding2((FrameLayout) rootView, bpPointDashboardIcon,
          bpPointDashboardPlane, bpPointDashboardPoint, bpPointDashboardTitle);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
