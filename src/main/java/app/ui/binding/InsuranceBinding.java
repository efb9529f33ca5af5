/*
 * Holds typed references to a screen whose root is a ScrollView containing a banner image, an
 * insurance selection item view and three info texts. inflate creates the layout without attaching
 * it, adds it to the parent if asked, and passes the new root to bind. bind finds each child by id
 * in a fixed order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.ssr.other.insurance.InsuranceSelectionItemView;
import com.renbefen.pegasus.R;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InsuranceBinding implements ViewBinding {

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final PGSDraweeView bannerImage;

  @NonNull
  public final InsuranceSelectionItemView flightItemView;

  @NonNull
  public final PGSTextView paymentInfo;

  @NonNull
  public final PGSTextView policyInfo;

  @NonNull
  public final PGSTextView validityDurationInfo;

  public InsuranceBinding(@NonNull ScrollView rootView, @NonNull PGSDraweeView bannerImage,
      @NonNull InsuranceSelectionItemView flightItemView, @NonNull PGSTextView paymentInfo,
      @NonNull PGSTextView policyInfo, @NonNull PGSTextView validityDurationInfo) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.flightItemView = flightItemView;
    this.paymentInfo = paymentInfo;
    this.policyInfo = policyInfo;
    this.validityDurationInfo = validityDurationInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link InsuranceBinding}.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent The optional parent to be used for the inflated View.
   * @param attachToParent Whether the inflated View should be attached to the passed in parent.
   */
  @CheckResult
  @NonNull
  public static InsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for layout parameters
    // and leaves the adding to the next step. A null parent works only when attachToParent is
    // false, because otherwise addView is called on null.
    View root = inflater.inflate(R.layout.fragment_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // root is the inflated layout's own root, not parent, so it is what bind casts to ScrollView.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link InsuranceBinding}. Returns a new instance on every call.
   * The method throws {@link NullPointerException} if a required child view is missing.
   */
  @CheckResult
  @NonNull
  public static InsuranceBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so the exception after the break names the
    // first missing one.
    int id;
    missingId: {
      id = R.id.fragment_insurance_draweeview_banner;
      PGSDraweeView bannerImage = ViewBindings.findChildViewById(rootView, R.id.fragment_insurance_draweeview_banner);
      if (bannerImage != null) {
        id = R.id.fragment_insurance_flightItemView;
        InsuranceSelectionItemView flightItemView = ViewBindings.findChildViewById(rootView, R.id.fragment_insurance_flightItemView);
        if (flightItemView != null) {
          id = R.id.fragment_insurance_payment_info;
          PGSTextView paymentInfo = ViewBindings.findChildViewById(rootView, R.id.fragment_insurance_payment_info);
          if (paymentInfo != null) {
            id = R.id.fragment_insurance_textview_policy_info;
            PGSTextView policyInfo = ViewBindings.findChildViewById(rootView, R.id.fragment_insurance_textview_policy_info);
            if (policyInfo != null) {
              id = R.id.fragment_insurance_validity_duration_info;
              PGSTextView validityDurationInfo = ViewBindings.findChildViewById(rootView, R.id.fragment_insurance_validity_duration_info);
              if (validityDurationInfo != null) {
                // The cast assumes the layout's root is a ScrollView. A root of any other type
                // fails here with ClassCastException, even when every child was found.
                return new InsuranceBinding((ScrollView) rootView, bannerImage, flightItemView,
                    paymentInfo, policyInfo, validityDurationInfo);
              }
            }
          }
        }
      }
      // Reached from any failed lookup. The five lookups run in order, so later views are not
      // checked once one is missing.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
