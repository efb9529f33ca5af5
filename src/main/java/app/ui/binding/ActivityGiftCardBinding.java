/*
 * Binds the activity_giftcard layout under a LinearLayout root: the indicator view, a nested
 * binding for the included total-amount layout, and a non-swipeable pager. inflate builds the tree
 * and hands it to bind, which resolves each child by id in field order and names the first missing
 * id in a NullPointerException. The total-amount view is not stored as a view; its subtree is
 * wrapped by BookingTotalAmountBinding, so callers reach its views through totalAmount.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.giftcard.selection.indicator.GiftCardIndicatorView;
import com.renbefen.pegasus.R;

public final class ActivityGiftCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final GiftCardIndicatorView indicatorView;

  /**
   * Built from the view with id activityGiftCardLayoutTotalAmount, not from rootView.
   */
  public final BookingTotalAmountBinding totalAmount;

  public final NonSwipeableViewPager viewPager;

  public ActivityGiftCardBinding(LinearLayout rootView, GiftCardIndicatorView indicatorView,
      BookingTotalAmountBinding totalAmount, NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.totalAmount = totalAmount;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGiftCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout parameters but without attaching, then adds the view
   * itself when asked. A null parent with attachToParent true fails in addView.
   */
  public static ActivityGiftCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_giftcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGiftCardBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.activityGiftCardIndicatorView;
      GiftCardIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.activityGiftCardLayoutTotalAmount;
      View activityGiftCardLayoutTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (activityGiftCardLayoutTotalAmount == null) {
        break missingId;
      }
      // Views inside the included layout are resolved by BookingTotalAmountBinding.bind. Anything it
      // throws propagates from this call, before viewPager is checked.
      BookingTotalAmountBinding totalAmount = BookingTotalAmountBinding.bind(activityGiftCardLayoutTotalAmount);

      id = R.id.activityGiftCardViewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type fails here
      // with ClassCastException, after all lookups have passed.
      return new ActivityGiftCardBinding((LinearLayout) rootView, indicatorView, totalAmount,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
