/*
 * Binds the luggage measurement onboarding screen: a ViewPager2 with a DotsIndicator, a back
 * image, next and previous messages and skip text inside a ConstraintLayout root. inflate creates
 * the layout and hands it to bind, which resolves six children by id in order and aborts at the
 * first missing id. The root is exposed both as rootView and as container, the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LuggageMeasurementOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PGSImageView backImage;

  /**
   * Page indicator from the dots indicator library; bind only locates it and does not connect it
   * to viewPager.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final PGSTextView nextMessage;

  @NonNull
  public final PGSTextView previousMessage;

  @NonNull
  public final PGSTextView skipText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Same ConstraintLayout instance as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  public LuggageMeasurementOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PGSImageView backImage, @NonNull DotsIndicator dotsIndicator,
      @NonNull PGSTextView nextMessage, @NonNull PGSTextView previousMessage,
      @NonNull PGSTextView skipText, @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.dotsIndicator = dotsIndicator;
    this.nextMessage = nextMessage;
    this.previousMessage = previousMessage;
    this.skipText = skipText;
    this.viewPager = viewPager;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuggageMeasurementOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the fragment root itself, which bind expects; attachment to the
    // parent happens separately when asked.
    View root = inflater.inflate(R.layout.fragment_luggage_measurement_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuggageMeasurementOnboardingBinding bind(@NonNull View rootView) {
    // Last id tried, read by the throw after any break.
    int id;
    // The block is left either by the return or by a break; a break skips the return, so a missing
    // next message, say, leaves id at fragmentLuggageMeasurementOnboardingNextMessage and the
    // previous message, skip text and pager are never searched.
    missingId: {
      id = R.id.fragmentLuggageMeasurementOnboardingBackImageView;
      PGSImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.fragmentLuggageMeasurementOnboardingDotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.fragmentLuggageMeasurementOnboardingNextMessage;
      PGSTextView nextMessage = ViewBindings.findChildViewById(rootView, id);
      if (nextMessage == null) {
        break missingId;
      }

      id = R.id.fragmentLuggageMeasurementOnboardingPreviousMessage;
      PGSTextView previousMessage = ViewBindings.findChildViewById(rootView, id);
      if (previousMessage == null) {
        break missingId;
      }

      id = R.id.fragmentLuggageMeasurementOnboardingSkipTextView;
      PGSTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.fragmentLuggageMeasurementOnboardingViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The container is the root itself, obtained by cast because findChildViewById searches only
      // the root's descendants.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root is cast again to the same type; a root that is not a ConstraintLayout has already
      // thrown ClassCastException at the container cast above.
      return new LuggageMeasurementOnboardingBinding((ConstraintLayout) rootView, backImage,
          dotsIndicator, nextMessage, previousMessage, skipText, viewPager, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
