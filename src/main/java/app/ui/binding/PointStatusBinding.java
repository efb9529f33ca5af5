/*
 * Holds typed references to a points status layout rooted at a LinearLayout: an animation view, an
 * expiry section with three key-value rows, and total and warning texts. It has no inflate method,
 * so callers bind an already inflated view. bind finds each of the seven children by id in a fixed
 * order and, on the first one missing, throws with that id's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointStatusBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout expireLayout;

  @NonNull
  public final MTSKeyValueLayout expireFirstItem;

  @NonNull
  public final MTSKeyValueLayout expireSecondItem;

  @NonNull
  public final MTSKeyValueLayout expireThirdItem;

  @NonNull
  public final PGSTextView totalText;

  @NonNull
  public final PGSTextView warningText;

  /**
   * Assigns the views as given; only bind checks that they were found.
   */
  public PointStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout expireLayout,
      @NonNull MTSKeyValueLayout expireFirstItem, @NonNull MTSKeyValueLayout expireSecondItem,
      @NonNull MTSKeyValueLayout expireThirdItem, @NonNull PGSTextView totalText,
      @NonNull PGSTextView warningText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.expireLayout = expireLayout;
    this.expireFirstItem = expireFirstItem;
    this.expireSecondItem = expireSecondItem;
    this.expireThirdItem = expireThirdItem;
    this.totalText = totalText;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link PointStatusBinding}. Returns a new instance on every call.
   * @param rootView The view to be bound. The method throws {@link NullPointerException} if {@code rootView} is {@code null}.
   */
  @CheckResult
  @NonNull
  public static PointStatusBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup returns null it names that view for the
    // message built after the labelled block.
    int id;
    missingId: {
      id = R.id.layoutPointStatusAnimationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.layoutPointStatusAnimationView);
      if (animationView != null) {
        // The three expiry rows below are each searched from rootView, not from expireLayout.
        id = R.id.layoutPointStatusLayoutExpire;
        LinearLayout expireLayout = ViewBindings.findChildViewById(rootView, R.id.layoutPointStatusLayoutExpire);
        if (expireLayout != null) {
          id = R.id.layoutPointStatusLayoutExpireFirst;
          MTSKeyValueLayout expireFirstItem = ViewBindings.findChildViewById(rootView, R.id.layoutPointStatusLayoutExpireFirst);
          if (expireFirstItem != null) {
            id = R.id.layoutPointStatusLayoutExpireSecond;
            MTSKeyValueLayout expireSecondItem = ViewBindings.findChildViewById(rootView, R.id.layoutPointStatusLayoutExpireSecond);
            if (expireSecondItem != null) {
              id = R.id.layoutPointStatusLayoutExpireThird;
              MTSKeyValueLayout expireThirdItem = ViewBindings.findChildViewById(rootView, R.id.layoutPointStatusLayoutExpireThird);
              if (expireThirdItem != null) {
                id = R.id.layoutPointStatusTextviewTotal;
                PGSTextView totalText = ViewBindings.findChildViewById(rootView, R.id.layoutPointStatusTextviewTotal);
                if (totalText != null) {
                  id = R.id.layoutPointStatusTextviewWarning;
                  PGSTextView warningText = ViewBindings.findChildViewById(rootView, R.id.layoutPointStatusTextviewWarning);
                  if (warningText != null) {
                    // All seven lookups succeeded at this point. The cast throws
                    // ClassCastException if the layout's root is not a LinearLayout.
                    return new PointStatusBinding((LinearLayout) rootView, animationView, expireLayout,
                        expireFirstItem, expireSecondItem, expireThirdItem, totalText, warningText);
                  }
                }
              }
            }
          }
        }
      }
      // Any null lookup ends up here, so later views are not checked once one is missing. For
      // example, a missing second expiry row is reported even if the warning text is also absent.
      break missingId;
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
