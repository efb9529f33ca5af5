/*
 * Binds one row of a point-expiration list: an icon, the point and expiry date texts, and two
 * plain separator views. inflate creates the row from its layout, optionally adds it to parent,
 * and hands the row root to bind. bind resolves the five children by id and returns a binding, or
 * throws at the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PointExpirationItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind stores it without a cast and any view class in the layout is
   * accepted; the same holds for lineSeparator.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final PGSTextView expireDateText;

  @NonNull
  public final PGSImageView icon;

  @NonNull
  public final View lineSeparator;

  @NonNull
  public final PGSTextView pointText;

  public PointExpirationItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull PGSTextView expireDateText, @NonNull PGSImageView icon,
      @NonNull View lineSeparator, @NonNull PGSTextView pointText) {
    this.rootView = rootView;
    this.divider = divider;
    this.expireDateText = expireDateText;
    this.icon = icon;
    this.lineSeparator = lineSeparator;
    this.pointText = pointText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointExpirationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row itself and not parent; parent only lends
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_point_info_expiration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointExpirationItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The five lookups run in this order, and the first one that returns null sends control to the
    // throw below the block.
    missingId: {
      id = R.id.bpPointExpirationItemDivider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationItemExpireDate;
      PGSTextView expireDateText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationItemIcon;
      PGSImageView icon = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationItemLineSeparator;
      View lineSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.bpPointExpirationItemPoint;
      PGSTextView pointText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      // The row's top view must be a ConstraintLayout, or this cast throws even though all five
      // children were found.
      return new PointExpirationItemBinding((ConstraintLayout) rootView, divider, expireDateText,
          icon, lineSeparator, pointText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
