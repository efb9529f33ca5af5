/*
 * Binds the luggage measurement onboarding item, a LinearLayout holding an info message, a Lottie
 * animation and a start button. inflate builds the layout without attaching and passes its root to
 * bind. bind checks the three children in a fixed order and throws a NullPointerException naming
 * the first one missing, so a returned binding always has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ItemLuggageMeasurementOnboardingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSTextView infoMessage;

  public final LottieAnimationView lottieView;

  public final PGSButton startMeasuringButton;

  public ItemLuggageMeasurementOnboardingBinding(LinearLayout rootView,
      PGSTextView infoMessage, LottieAnimationView lottieView,
      PGSButton startMeasuringButton) {
    this.rootView = rootView;
    this.infoMessage = infoMessage;
    this.lottieView = lottieView;
    this.startMeasuringButton = startMeasuringButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLuggageMeasurementOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout; with true the inflater
    // would return the parent and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_item_luggage_measurement_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLuggageMeasurementOnboardingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.itemLuggageMeasurementInfoMessage;
      PGSTextView infoMessage = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.itemLuggageMeasurementLottieView;
      LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.itemLuggageMeasurementStartMeasuringButton;
      PGSButton startMeasuringButton = (PGSButton) ViewBindings.findChildViewById(rootView, id);
      if (startMeasuringButton == null) {
        break missingId;
      }

      return new ItemLuggageMeasurementOnboardingBinding((LinearLayout) rootView, infoMessage,
          lottieView, startMeasuringButton);
    }
    // Reached only through a break, so id is the lookup that returned null; e.g. a layout without
    // the animation view stops at the second check, and the message names that ID even if the
    // button is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
