/*
 * Binds the invitation limit layout's views to typed fields. inflate adds the layout's views
 * directly under a caller-supplied parent and hands that parent to bind, which resolves five
 * required child views by id and builds the holder. On that path the parent becomes rootView, so
 * getRoot returns the caller's own container rather than a new view. An absent id aborts binding
 * with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBolbolInvitationLimitBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PGSTextView errorText;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final PGSTextView limitInfo;

  @NonNull
  public final PGSTextView limitRemaining;

  @NonNull
  public final PGSTextView limitRemainingAmount;

  public LayoutBolbolInvitationLimitBinding(@NonNull View rootView,
      @NonNull PGSTextView errorText, @NonNull LinearLayout errorView,
      @NonNull PGSTextView limitInfo, @NonNull PGSTextView limitRemaining,
      @NonNull PGSTextView limitRemainingAmount) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorView = errorView;
    this.limitInfo = limitInfo;
    this.limitRemaining = limitRemaining;
    this.limitRemainingAmount = limitRemainingAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent. The explicit check throws NullPointerException with the message
   * "parent" before any inflation, because the two-argument inflate attaches its views only to a
   * non-null root, and bind then reads from that root.
   */
  @NonNull
  public static LayoutBolbolInvitationLimitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, so views are bound from it.
    inflater.inflate(R.layout.layout_bolbol_invitation_limit, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBolbolInvitationLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityBolbolInvitationErrorText;
      PGSTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.activityBolbolInvitationErrorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layoutBolbolInvitationLimitInfo;
      PGSTextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
        break missingId;
      }

      id = R.id.layoutBolbolInvitationLimitRemaining;
      PGSTextView limitRemaining = ViewBindings.findChildViewById(rootView, id);
      if (limitRemaining == null) {
        break missingId;
      }

      id = R.id.layoutBolbolInvitationLimitRemainingAmount;
      PGSTextView limitRemainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (limitRemainingAmount == null) {
        break missingId;
      }

      return new LayoutBolbolInvitationLimitBinding(rootView, errorText, errorView, limitInfo,
          limitRemaining, limitRemainingAmount);
    }
    // getResourceName gives the package:type/entry form. A missing limit info view, for example,
    // yields a message ending in id/layoutBolbolInvitationLimitInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
