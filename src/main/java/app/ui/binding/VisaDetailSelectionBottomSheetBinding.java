/*
 * Binds the layout_bottom_sheet_visa_detail_selection sheet: close icon, radio group, save button,
 * title and an indicator view, under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind. bind fetches the five children one after another and throws at the first one
 * missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisaDetailSelectionBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PGSImageView closeImageView;

  public final RadioGroup radioGroup;

  public final PGSButton saveButton;

  public final PGSTextView titleTextView;

  /**
   * Kept as a plain View; bind checks only that a view with this id exists, whatever its class.
   */
  public final View indicatorView;

  public VisaDetailSelectionBottomSheetBinding(ConstraintLayout rootView,
      PGSImageView closeImageView, RadioGroup radioGroup,
      PGSButton saveButton, PGSTextView titleTextView,
      View indicatorView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.radioGroup = radioGroup;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
    this.indicatorView = indicatorView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VisaDetailSelectionBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters apply. The view is added to
    // parent only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_visa_detail_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VisaDetailSelectionBottomSheetBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.layoutBottomSheetVisaDetailSelectionImageViewClose;
      PGSImageView closeImageView = (PGSImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheetVisaDetailSelectionRadioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheetVisaDetailSelectionSaveButton;
      PGSButton saveButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheetVisaDetailSelectionTextViewTitle;
      PGSTextView titleTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheetVisaDetailSelectionViewIndicator;
      // No cast here, so unlike the earlier lookups this one cannot fail because of the view's
      // class, only because the view is absent.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a root of another type throws a
      // ClassCastException even though every child was found.
      return new VisaDetailSelectionBottomSheetBinding((ConstraintLayout) rootView, closeImageView,
          radioGroup, saveButton, titleTextView, indicatorView);
    }
    // For example, a sheet missing only the save button passes the close and radio-group lookups
    // and breaks out at the third, so the message names the save button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
