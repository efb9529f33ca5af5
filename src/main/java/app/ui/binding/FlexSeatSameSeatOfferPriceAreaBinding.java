package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds flex_seat_same_seat_offer_price_area: a price row of the same-seat offer, its label and
 * its price side by side.
 */
public final class FlexSeatSameSeatOfferPriceAreaBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PGSTextView labelView;

  public final PGSTextView priceView;

  public FlexSeatSameSeatOfferPriceAreaBinding(LinearLayout rootView, PGSTextView labelView,
      PGSTextView priceView) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.priceView = priceView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FlexSeatSameSeatOfferPriceAreaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flex_seat_same_seat_offer_price_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlexSeatSameSeatOfferPriceAreaBinding bind(View rootView) {
    int id = R.id.flexSeatSameSeatOfferPriceAreaLabel;
    PGSTextView labelView = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (labelView != null) {
      id = R.id.flexSeatSameSeatOfferPriceAreaPrice;
      PGSTextView priceView = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceView != null) {
        return new FlexSeatSameSeatOfferPriceAreaBinding((LinearLayout) rootView, labelView, priceView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
