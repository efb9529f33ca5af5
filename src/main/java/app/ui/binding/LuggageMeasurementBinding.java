/*
 * View binding for a luggage-measurement screen whose root is a ConstraintLayout with four
 * AppCompatImageButtons: flash, close, info and reload. Only bind() is offered, so the caller
 * inflates the layout and passes its root. Each button is looked up by id in a fixed order, and
 * the header info-buttons field is set to the root itself. The binding is built only when all four
 * buttons are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LuggageMeasurementBinding implements ViewBinding {

  /**
   * The ConstraintLayout passed to bind(), also returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageButton activityLuggageMeasurementFlashImage;

  @NonNull
  public final AppCompatImageButton activityLuggageMeasurementHeaderCloseImage;

  /**
   * Holds the same object as root, because bind() assigns it from rootView without an id lookup.
   */
  @NonNull
  public final ConstraintLayout activityLuggageMeasurementHeaderInfoButtons;

  @NonNull
  public final AppCompatImageButton activityLuggageMeasurementHeaderInfoImage;

  @NonNull
  public final AppCompatImageButton activityLuggageMeasurementHeaderReloadImage;

  public LuggageMeasurementBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageButton activityLuggageMeasurementFlashImage,
      @NonNull AppCompatImageButton activityLuggageMeasurementHeaderCloseImage,
      @NonNull ConstraintLayout activityLuggageMeasurementHeaderInfoButtons,
      @NonNull AppCompatImageButton activityLuggageMeasurementHeaderInfoImage,
      @NonNull AppCompatImageButton activityLuggageMeasurementHeaderReloadImage) {
    this.root = root;
    this.activityLuggageMeasurementFlashImage = activityLuggageMeasurementFlashImage;
    this.activityLuggageMeasurementHeaderCloseImage = activityLuggageMeasurementHeaderCloseImage;
    this.activityLuggageMeasurementHeaderInfoButtons = activityLuggageMeasurementHeaderInfoButtons;
    this.activityLuggageMeasurementHeaderInfoImage = activityLuggageMeasurementHeaderInfoImage;
    this.activityLuggageMeasurementHeaderReloadImage = activityLuggageMeasurementHeaderReloadImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the root of this screen's layout, because it is cast to ConstraintLayout for
   * both the root and the info-buttons field.
   */
  @NonNull
  public static LuggageMeasurementBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so the error after the block names the button that
    // was not found.
    int id;
    missingId: {
      id = R.id.activityLuggageMeasurementFlashImage;
      AppCompatImageButton activityLuggageMeasurementFlashImage = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.activityLuggageMeasurementFlashImage);
      if (activityLuggageMeasurementFlashImage == null) {
        break missingId;
      }

      id = R.id.activityLuggageMeasurementHeaderCloseImage;
      AppCompatImageButton activityLuggageMeasurementHeaderCloseImage = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.activityLuggageMeasurementHeaderCloseImage);
      if (activityLuggageMeasurementHeaderCloseImage == null) {
        break missingId;
      }

      // No id is checked here, so this field is never the cause of the missing-view error.
      ConstraintLayout activityLuggageMeasurementHeaderInfoButtons = (ConstraintLayout) rootView;

      id = R.id.activityLuggageMeasurementHeaderInfoImage;
      AppCompatImageButton activityLuggageMeasurementHeaderInfoImage = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.activityLuggageMeasurementHeaderInfoImage);
      if (activityLuggageMeasurementHeaderInfoImage == null) {
        break missingId;
      }

      id = R.id.activityLuggageMeasurementHeaderReloadImage;
      AppCompatImageButton activityLuggageMeasurementHeaderReloadImage = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.activityLuggageMeasurementHeaderReloadImage);
      if (activityLuggageMeasurementHeaderReloadImage == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once here as root and once through
      // activityLuggageMeasurementHeaderInfoButtons.
      return new LuggageMeasurementBinding((ConstraintLayout) rootView,
          activityLuggageMeasurementFlashImage, activityLuggageMeasurementHeaderCloseImage,
          activityLuggageMeasurementHeaderInfoButtons, activityLuggageMeasurementHeaderInfoImage,
          activityLuggageMeasurementHeaderReloadImage);
    }
    // Names the first missing button in lookup order: flash, close, info, then reload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
