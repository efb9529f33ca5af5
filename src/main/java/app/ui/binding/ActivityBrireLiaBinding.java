/*
 * Binds the activity_special_equipment layout. inflate creates the view tree, and bind looks up
 * the list container and the submit button by id and stores them with the root in final fields.
 * The root must be a LinearLayout, because bind casts it. A missing child makes bind throw a
 * NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

public final class ActivityBrireLiaBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout equipmentList;

  public final PGSButton submitButton;

  public ActivityBrireLiaBinding(LinearLayout rootView, LinearLayout equipmentList,
      PGSButton submitButton) {
    this.rootView = rootView;
    this.equipmentList = equipmentList;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBrireLiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so layout parameters can be taken from it; attaching is
   * done here with addView instead. A true attachToParent therefore needs a non-null parent, or
   * addView throws.
   */
  public static ActivityBrireLiaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBrireLiaBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run in field order, list container first. When several views are missing, only the
    // first one in this order is reported.
    missingId: {
      id = R.id.activity_special_equipment_equipmentListContainer;
      LinearLayout equipmentList = ViewBindings.findChildViewById(rootView, id);
      if (equipmentList == null) {
        break missingId;
      }

      id = R.id.activity_special_equipment_submitButton;
      PGSButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityBrireLiaBinding((LinearLayout) rootView, equipmentList,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
