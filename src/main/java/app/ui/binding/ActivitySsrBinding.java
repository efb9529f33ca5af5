/*
 * Holds typed references to the views of the activity_other_ssr layout: a LinearLayout root with a
 * fragment container, a campaign view and an included total-amount layout. Both inflate overloads
 * end in bind, which resolves each child by id. bind fails fast, naming the first child it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.renbefen.pegasus.R;

public final class ActivitySsrBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout activitySsrFrameLayoutFragmentContainer;

  /**
   * Wraps the included layout in its own binding rather than exposing the raw view.
   */
  @NonNull
  public final BookingTotalAmountBinding activitySsrLayoutTotalAmount;

  @NonNull
  public final SasCampaignView activitySsrSasCampaignView;

  public ActivitySsrBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activitySsrFrameLayoutFragmentContainer,
      @NonNull BookingTotalAmountBinding activitySsrLayoutTotalAmount,
      @NonNull SasCampaignView activitySsrSasCampaignView) {
    this.rootView = rootView;
    this.activitySsrFrameLayoutFragmentContainer = activitySsrFrameLayoutFragmentContainer;
    this.activitySsrLayoutTotalAmount = activitySsrLayoutTotalAmount;
    this.activitySsrSasCampaignView = activitySsrSasCampaignView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand still lets a given parent supply layout params.
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_other_ssr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsrBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id on the view
    // that was missing.
    missingId: {
      id = R.id.activitySsrFrameLayoutFragmentContainer;
      FrameLayout activitySsrFrameLayoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySsrFrameLayoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activitySsrLayoutTotalAmount;
      View activitySsrLayoutTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (activitySsrLayoutTotalAmount == null) {
        break missingId;
      }
      BookingTotalAmountBinding binding_activitySsrLayoutTotalAmount = BookingTotalAmountBinding.bind(activitySsrLayoutTotalAmount);

      id = R.id.activitySsrSasCampaignView;
      SasCampaignView activitySsrSasCampaignView = ViewBindings.findChildViewById(rootView, id);
      if (activitySsrSasCampaignView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivitySsrBinding((LinearLayout) rootView, activitySsrFrameLayoutFragmentContainer, binding_activitySsrLayoutTotalAmount, activitySsrSasCampaignView);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in
    // id/activitySsrSasCampaignView when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
