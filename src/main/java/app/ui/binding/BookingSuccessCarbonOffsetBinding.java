/*
 * Holds typed references to a card layout's background image view and its two text views, so
 * callers reach them without repeated lookups. bind is the only entry point and works on an
 * already inflated view. It looks up each child by id under that root, and only when all three
 * exist does it cast the root to CardView and call the constructor. A missing child ends the
 * method with a NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class BookingSuccessCarbonOffsetBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSDraweeView itemBookingSuccessCarbonOffsetImageViewBackground;

  @NonNull
  public final PGSTextView itemBookingSuccessCarbonOffsetText;

  @NonNull
  public final PGSTextView itemBookingSuccessCarbonOffsetTitle;

  public BookingSuccessCarbonOffsetBinding(@NonNull CardView rootView,
      @NonNull PGSDraweeView itemBookingSuccessCarbonOffsetImageViewBackground,
      @NonNull PGSTextView itemBookingSuccessCarbonOffsetText,
      @NonNull PGSTextView itemBookingSuccessCarbonOffsetTitle) {
    this.rootView = rootView;
    this.itemBookingSuccessCarbonOffsetImageViewBackground = itemBookingSuccessCarbonOffsetImageViewBackground;
    this.itemBookingSuccessCarbonOffsetText = itemBookingSuccessCarbonOffsetText;
    this.itemBookingSuccessCarbonOffsetTitle = itemBookingSuccessCarbonOffsetTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated from the matching layout. The generic lookup result is cast
   * on assignment, so a child with the right id but another view type fails with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public static BookingSuccessCarbonOffsetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemBookingSuccessCarbonOffsetImageViewBackground;
      PGSDraweeView itemBookingSuccessCarbonOffsetImageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBookingSuccessCarbonOffsetImageViewBackground == null) {
        break missingId;
      }

      id = R.id.itemBookingSuccessCarbonOffsetText;
      PGSTextView itemBookingSuccessCarbonOffsetText = ViewBindings.findChildViewById(rootView, id);
      if (itemBookingSuccessCarbonOffsetText == null) {
        break missingId;
      }

      id = R.id.itemBookingSuccessCarbonOffsetTitle;
      PGSTextView itemBookingSuccessCarbonOffsetTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBookingSuccessCarbonOffsetTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a CardView
      // throws ClassCastException here.
      return new BookingSuccessCarbonOffsetBinding((CardView) rootView,
          itemBookingSuccessCarbonOffsetImageViewBackground, itemBookingSuccessCarbonOffsetText,
          itemBookingSuccessCarbonOffsetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
