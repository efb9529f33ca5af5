/*
 * Binds the gift-card warning screen, whose LinearLayout root holds two PGSButton actions and a
 * PGSTextView message. Both inflate overloads build R.layout.activity_gift_card_warning and pass
 * the root to bind. bind finds the three children by ID, or throws with the resource name of the
 * ID it could not find.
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

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class GiftCardWarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSButton returnToHomeButton;

  @NonNull
  public final PGSButton tryAgainButton;

  @NonNull
  public final PGSTextView warningMessage;

  public GiftCardWarningBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton returnToHomeButton, @NonNull PGSButton tryAgainButton,
      @NonNull PGSTextView warningMessage) {
    this.rootView = rootView;
    this.returnToHomeButton = returnToHomeButton;
    this.tryAgainButton = tryAgainButton;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that gives a detached root. It passes a null parent with false, so the
   * three-argument version skips addView and cannot fail on a missing parent. No parent is
   * available to supply layout params.
   */
  @NonNull
  public static GiftCardWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the inflater returns the inflated root itself; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.activity_gift_card_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardWarningBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is not found.
    int id;
    missingId: {
      id = R.id.activity_gift_card_warning_button_return_to_home;
      PGSButton returnToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (returnToHomeButton == null) {
        break missingId;
      }

      id = R.id.activity_gift_card_warning_button_try_again;
      PGSButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.activity_gift_card_warning_message;
      PGSTextView warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root has another type.
      return new GiftCardWarningBinding((LinearLayout) rootView, returnToHomeButton, tryAgainButton,
          warningMessage);
    }
    // Runs only after a break, with id holding the unmatched ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
