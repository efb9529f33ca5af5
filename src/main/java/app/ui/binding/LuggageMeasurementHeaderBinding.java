/*
 * Binds a header whose root ConstraintLayout also serves as headerContainer and which contains one
 * nested layout found by ID. That child is passed to LuggageMeasurementBinding.bind, so creating
 * this binding also creates the nested one from the found child.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class LuggageMeasurementHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout headerContainer;

  public final LuggageMeasurementBinding headerContent;

  public LuggageMeasurementHeaderBinding(ConstraintLayout rootView,
      ConstraintLayout headerContainer, LuggageMeasurementBinding headerContent) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerContent = headerContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LuggageMeasurementHeaderBinding bind(View rootView) {
    ConstraintLayout headerContainer = (ConstraintLayout) rootView;

    View headerContentView = ViewBindings.findChildViewById(rootView, R.id.activityLuggageMeasurementHeaderContainer);
    // A missing child throws here with its full resource name, before the nested bind is
    // attempted, so headerContent is never built from null.
    if (headerContentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.activityLuggageMeasurementHeaderContainer)));
    }
    LuggageMeasurementBinding headerContent = LuggageMeasurementBinding.bind(headerContentView);

    return new LuggageMeasurementHeaderBinding((ConstraintLayout) rootView, headerContainer, headerContent);
  }
}
