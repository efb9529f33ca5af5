/*
 * Binds a bottom sheet layout with a ConstraintLayout root: an indicator view, an approve button,
 * a close image, a Lottie animation view and two text views. inflateAndAttach inflates
 * R.layout.layout_bottom_sheet_location_permission and hands the root to bind. bind finds all six
 * children by id and only then builds the binding; the first missing id ends it with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LocationPermissionBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View layoutLocationPermissionBottomSheetIndicator;

  @NonNull
  public final PGSButton layoutLocationPermissionButtonApprove;

  @NonNull
  public final PGSImageView layoutLocationPermissionImageViewClose;

  /**
   * The binding only holds this reference; it does not start, stop or configure the animation.
   */
  @NonNull
  public final LottieAnimationView layoutLocationPermissionLottieFeature;

  @NonNull
  public final PGSTextView layoutLocationPermissionTextViewGeneral;

  @NonNull
  public final PGSTextView layoutLocationPermissionTextViewTitle;

  public LocationPermissionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View layoutLocationPermissionBottomSheetIndicator,
      @NonNull PGSButton layoutLocationPermissionButtonApprove,
      @NonNull PGSImageView layoutLocationPermissionImageViewClose,
      @NonNull LottieAnimationView layoutLocationPermissionLottieFeature,
      @NonNull PGSTextView layoutLocationPermissionTextViewGeneral,
      @NonNull PGSTextView layoutLocationPermissionTextViewTitle) {
    this.rootView = rootView;
    this.layoutLocationPermissionBottomSheetIndicator = layoutLocationPermissionBottomSheetIndicator;
    this.layoutLocationPermissionButtonApprove = layoutLocationPermissionButtonApprove;
    this.layoutLocationPermissionImageViewClose = layoutLocationPermissionImageViewClose;
    this.layoutLocationPermissionLottieFeature = layoutLocationPermissionLottieFeature;
    this.layoutLocationPermissionTextViewGeneral = layoutLocationPermissionTextViewGeneral;
    this.layoutLocationPermissionTextViewTitle = layoutLocationPermissionTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Despite its name, this method attaches only when attachToParent is true, and then parent must
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static LocationPermissionBottomSheetBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layoutLocationPermissionBottomSheetIndicator;
      View layoutLocationPermissionBottomSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionBottomSheetIndicator == null) {
        break missingId;
      }

      id = R.id.layoutLocationPermissionButtonApprove;
      PGSButton layoutLocationPermissionButtonApprove = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionButtonApprove == null) {
        break missingId;
      }

      id = R.id.layoutLocationPermissionImageViewClose;
      PGSImageView layoutLocationPermissionImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionImageViewClose == null) {
        break missingId;
      }

      // Checked after the close image and before the two text views, so if several ids are absent
      // the error names the earliest in this order.
      id = R.id.layoutLocationPermissionLottieFeature;
      LottieAnimationView layoutLocationPermissionLottieFeature = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionLottieFeature == null) {
        break missingId;
      }

      id = R.id.layoutLocationPermissionTextViewGeneral;
      PGSTextView layoutLocationPermissionTextViewGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionTextViewGeneral == null) {
        break missingId;
      }

      id = R.id.layoutLocationPermissionTextViewTitle;
      PGSTextView layoutLocationPermissionTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermissionTextViewTitle == null) {
        break missingId;
      }

      // Reached only when all six children are found; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new LocationPermissionBottomSheetBinding((ConstraintLayout) rootView,
          layoutLocationPermissionBottomSheetIndicator, layoutLocationPermissionButtonApprove,
          layoutLocationPermissionImageViewClose, layoutLocationPermissionLottieFeature,
          layoutLocationPermissionTextViewGeneral, layoutLocationPermissionTextViewTitle);
    }
    // The name comes from the resources as package:type/entry; for example, it ends in
    // id/layoutLocationPermissionButtonApprove when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
