/*
 * Gives typed access to the booking total-amount bar: an action button, a divider, an arrow image,
 * two amount texts, a Compose switch container and an inner LinearLayout. Only bind is offered, so
 * the caller supplies an already inflated view whose root is a LinearLayout. bind looks up the
 * seven children by id in a fixed order and either returns a binding holding them all or throws,
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingTotalAmountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSButton actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final PGSImageView arrowImage;

  @NonNull
  public final PGSTextView amountText;

  @NonNull
  public final PGSTextView amountWithPointText;

  /**
   * Compose host found by id like the other children; bind sets no content on it.
   */
  @NonNull
  public final ComposeView availabilitySwitchContainer;

  @NonNull
  public final LinearLayout totalAmountContainer;

  public BookingTotalAmountBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton actionButton, @NonNull View divider, @NonNull PGSImageView arrowImage,
      @NonNull PGSTextView amountText, @NonNull PGSTextView amountWithPointText,
      @NonNull ComposeView availabilitySwitchContainer,
      @NonNull LinearLayout totalAmountContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.arrowImage = arrowImage;
    this.amountText = amountText;
    this.amountWithPointText = amountWithPointText;
    this.availabilitySwitchContainer = availabilitySwitchContainer;
    this.totalAmountContainer = totalAmountContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingTotalAmountBinding bind(@NonNull View rootView) {
    // Last id attempted; after a break it identifies the missing view for the error message.
    int id;
    // Each failed lookup breaks out to the throw, so lookups after the first missing one never
    // run; with the divider absent, for instance, the arrow image and later ids are never searched
    // and the message names layoutBookingTotalAmountDivider.
    missingId: {
      id = R.id.layoutBookingTotalAmountButtonAction;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layoutBookingTotalAmountDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutBookingTotalAmountImageViewArrow;
      PGSImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.layoutBookingTotalAmountTextViewAmount;
      PGSTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.layoutBookingTotalAmountTextViewAmountWithPoint;
      PGSTextView amountWithPointText = ViewBindings.findChildViewById(rootView, id);
      if (amountWithPointText == null) {
        break missingId;
      }

      id = R.id.layoutPointSwitchAvailabilityContainer;
      ComposeView availabilitySwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (availabilitySwitchContainer == null) {
        break missingId;
      }

      id = R.id.layoutTotalAmount;
      LinearLayout totalAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even when every child was found.
      return new BookingTotalAmountBinding((LinearLayout) rootView, actionButton, divider,
          arrowImage, amountText, amountWithPointText, availabilitySwitchContainer,
          totalAmountContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
