/*
 * Binds the header row of a seat selection list: change and remove image buttons, a LinearLayout
 * for seat number and fare, and twelve text views for passenger, seat and status labels. inflate
 * builds the row from its layout and passes its root to bind, which looks up all fifteen children
 * by id in a fixed order. Either every lookup succeeds and a binding with non-null fields is
 * returned, or a NullPointerException reports the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Immutable after construction: all sixteen fields are public and final, so callers read the views
 * directly.
 */
public final class SeatSelectionHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSImageView changeButton;

  @NonNull
  public final PGSImageView removeButton;

  /**
   * Typed as LinearLayout, so the view under this id must be one or bind fails at the cast.
   */
  @NonNull
  public final LinearLayout seatNumberFareContainer;

  @NonNull
  public final PGSTextView textViewAssignedSeatAssignedOther;

  @NonNull
  public final PGSTextView textViewAssignedSeatLabel;

  @NonNull
  public final PGSTextView textViewExitSeatLabel;

  @NonNull
  public final PGSTextView textViewInfantExitSeatLabel;

  @NonNull
  public final PGSTextView textViewPassengerName;

  @NonNull
  public final PGSTextView textViewPreviouslyBoughtLabel;

  @NonNull
  public final PGSTextView textViewPurchaseWarning;

  @NonNull
  public final PGSTextView textViewReissueBought;

  @NonNull
  public final PGSTextView textViewSeatFare;

  @NonNull
  public final PGSTextView textViewSeatNumber;

  @NonNull
  public final PGSTextView textViewSeatType;

  @NonNull
  public final PGSTextView textViewWindowSide;

  /**
   * The constructor stores each reference as given and checks nothing. The NonNull annotations are
   * not enforced at runtime, so only views obtained through bind are guaranteed present.
   */
  public SeatSelectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull PGSImageView changeButton, @NonNull PGSImageView removeButton,
      @NonNull LinearLayout seatNumberFareContainer,
      @NonNull PGSTextView textViewAssignedSeatAssignedOther,
      @NonNull PGSTextView textViewAssignedSeatLabel, @NonNull PGSTextView textViewExitSeatLabel,
      @NonNull PGSTextView textViewInfantExitSeatLabel,
      @NonNull PGSTextView textViewPassengerName,
      @NonNull PGSTextView textViewPreviouslyBoughtLabel,
      @NonNull PGSTextView textViewPurchaseWarning, @NonNull PGSTextView textViewReissueBought,
      @NonNull PGSTextView textViewSeatFare, @NonNull PGSTextView textViewSeatNumber,
      @NonNull PGSTextView textViewSeatType, @NonNull PGSTextView textViewWindowSide) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.removeButton = removeButton;
    this.seatNumberFareContainer = seatNumberFareContainer;
    this.textViewAssignedSeatAssignedOther = textViewAssignedSeatAssignedOther;
    this.textViewAssignedSeatLabel = textViewAssignedSeatLabel;
    this.textViewExitSeatLabel = textViewExitSeatLabel;
    this.textViewInfantExitSeatLabel = textViewInfantExitSeatLabel;
    this.textViewPassengerName = textViewPassengerName;
    this.textViewPreviouslyBoughtLabel = textViewPreviouslyBoughtLabel;
    this.textViewPurchaseWarning = textViewPurchaseWarning;
    this.textViewReissueBought = textViewReissueBought;
    this.textViewSeatFare = textViewSeatFare;
    this.textViewSeatNumber = textViewSeatNumber;
    this.textViewSeatType = textViewSeatType;
    this.textViewWindowSide = textViewWindowSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header row itself, and parent, if given,
    // supplies layout params. The row is added to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_seat_selection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and the first failure wins. For instance, a layout lacking only the
   * window side text passes fourteen lookups, and the exception names the resource for
   * itemSeatSelectionHeaderTextViewWindowSide.
   */
  @NonNull
  public static SeatSelectionHeaderBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.itemSeatSelectionHeaderButtonChange;
      // Each cast assumes the view under the id has the declared class. A mismatch throws
      // ClassCastException at that line instead of reaching the missing-id message.
      PGSImageView changeButton = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderButtonRemove;
      PGSImageView removeButton = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderSeatNumberFareContainer;
      // This is the only container among the children looked up, hence the cast to LinearLayout
      // rather than a text type.
      LinearLayout seatNumberFareContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seatNumberFareContainer == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewAssignedSeatAssignedOther;
      PGSTextView textViewAssignedSeatAssignedOther = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewAssignedSeatAssignedOther == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewAssignedSeatLabel;
      PGSTextView textViewAssignedSeatLabel = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewAssignedSeatLabel == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewExitSeatLabel;
      PGSTextView textViewExitSeatLabel = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewExitSeatLabel == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewInfantExitSeatLabel;
      PGSTextView textViewInfantExitSeatLabel = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewInfantExitSeatLabel == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewPassengerName;
      PGSTextView textViewPassengerName = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewPassengerName == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewPreviouslyBoughtLabel;
      PGSTextView textViewPreviouslyBoughtLabel = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewPreviouslyBoughtLabel == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewPurchaseWarning;
      PGSTextView textViewPurchaseWarning = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseWarning == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewReissueBought;
      PGSTextView textViewReissueBought = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewReissueBought == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewSeatFare;
      PGSTextView textViewSeatFare = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewSeatFare == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewSeatNumber;
      PGSTextView textViewSeatNumber = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewSeatNumber == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewSeatType;
      PGSTextView textViewSeatType = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewSeatType == null) {
        break missingId;
      }

      id = R.id.itemSeatSelectionHeaderTextViewWindowSide;
      PGSTextView textViewWindowSide = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewWindowSide == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The arguments follow the constructor's parameter order,
      // which matches the field order; swapping two of the same-typed text views here would still
      // compile but bind the wrong labels.
      return new SeatSelectionHeaderBinding((LinearLayout) rootView, changeButton, removeButton,
          seatNumberFareContainer, textViewAssignedSeatAssignedOther, textViewAssignedSeatLabel,
          textViewExitSeatLabel, textViewInfantExitSeatLabel, textViewPassengerName,
          textViewPreviouslyBoughtLabel, textViewPurchaseWarning, textViewReissueBought,
          textViewSeatFare, textViewSeatNumber, textViewSeatType, textViewWindowSide);
    }
    // getResourceName yields the full package:type/entry form of the id, and concat appends it to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
