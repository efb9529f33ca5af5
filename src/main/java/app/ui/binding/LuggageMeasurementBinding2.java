/*
 * Binds the luggage-measurement screen: an AR scene view, a Compose bottom sheet, a fragment
 * container, a stepper, and an included header that gets its own binding. inflate, with or without
 * a parent, loads the layout and passes its root to bind. bind resolves each child in order and
 * stops at the first one missing. The header is bound through
 * LuggageMeasurementHeaderBinding.bind, so that binding's checks run in the middle of this one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.ar.sceneform.ArSceneView;
import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementStepper;
import com.renbefen.pegasus.R;

public final class LuggageMeasurementBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ArSceneView arSceneView;

  @NonNull
  public final ComposeView bottomSheet;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding rather than a view; its root is the view found by
   * activityLuggageMeasurementInnerContent.
   */
  @NonNull
  public final LuggageMeasurementHeaderBinding innerContent;

  @NonNull
  public final LuggageMeasurementStepper stepper;

  public LuggageMeasurementBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ArSceneView arSceneView, @NonNull ComposeView bottomSheet,
      @NonNull FrameLayout fragmentContainer,
      @NonNull LuggageMeasurementHeaderBinding innerContent,
      @NonNull LuggageMeasurementStepper stepper) {
    this.root = rootView;
    this.arSceneView = arSceneView;
    this.bottomSheet = bottomSheet;
    this.fragmentContainer = fragmentContainer;
    this.innerContent = innerContent;
    this.stepper = stepper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static LuggageMeasurementBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; with a null parent, the root's XML
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuggageMeasurementBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_luggage_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuggageMeasurementBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.activityLuggageMeasurementArSceneView;
      ArSceneView arSceneView = ViewBindings.findChildViewById(rootView, id);
      if (arSceneView == null) {
        break missingId;
      }

      id = R.id.activityLuggageMeasurementBottomSheet;
      ComposeView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.activityLuggageMeasurementFragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.activityLuggageMeasurementInnerContent;
      // Found as a plain View and handed to the nested bind below, which resolves the header's own
      // children.
      View innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here, before the stepper is looked up.
      LuggageMeasurementHeaderBinding innerContent1 = LuggageMeasurementHeaderBinding.bind(innerContent);

      id = R.id.activityLuggageMeasurementStepper;
      LuggageMeasurementStepper stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; any other root type fails with ClassCastException
      // rather than the missing-id message.
      return new LuggageMeasurementBinding2((CoordinatorLayout) rootView, arSceneView, bottomSheet,
          fragmentContainer, innerContent1, stepper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
