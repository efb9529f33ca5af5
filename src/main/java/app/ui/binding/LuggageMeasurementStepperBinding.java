/*
 * Binds the luggage measurement stepper layout, a LinearLayout root holding a Lottie scan
 * animation and a PGSTextView description. bind finds those two children by ID and also exposes
 * the root a second time as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LuggageMeasurementStepperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSTextView contentDescriptionText;

  /**
   * This is the same object as rootView. bind assigns it by casting the root rather than by an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView scanAnimation;

  public LuggageMeasurementStepperBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView scanAnimation, @NonNull LinearLayout contentLayout,
      @NonNull PGSTextView contentDescriptionText) {
    this.rootView = rootView;
    this.contentDescriptionText = contentDescriptionText;
    this.contentLayout = contentLayout;
    this.scanAnimation = scanAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuggageMeasurementStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_luggage_measurement_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuggageMeasurementStepperBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is not found.
    int id;
    missingId: {
      id = R.id.scan_animation;
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimation == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged. The cast throws ClassCastException for a
      // root that is not a LinearLayout, before the description text is searched for.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvContentDescription;
      PGSTextView contentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionText == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside contentLayout, so both fields refer to the
      // root.
      return new LuggageMeasurementStepperBinding((LinearLayout) rootView, scanAnimation,
          contentLayout, contentDescriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
