/*
 * Binds the layout_item_passenger_selection row under a ConstraintLayout root: decrease and
 * increase image buttons, plus label, age interval and amount text views. inflate creates the row
 * and delegates to bind. bind fetches the five children in a fixed order and either returns a
 * binding holding all of them or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassengerSelectionItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Framework ImageButton fields, so the cast in bind expects that class or a subclass for both
   * button ids.
   */
  public final ImageButton decreaseButton;

  public final ImageButton increaseButton;

  public final PGSTextView ageIntervalTextView;

  public final PGSTextView amountTextView;

  public final PGSTextView passengerLabelTextView;

  public PassengerSelectionItemBinding(ConstraintLayout rootView,
      ImageButton decreaseButton, ImageButton increaseButton,
      PGSTextView ageIntervalTextView, PGSTextView amountTextView,
      PGSTextView passengerLabelTextView) {
    this.rootView = rootView;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.ageIntervalTextView = ageIntervalTextView;
    this.amountTextView = amountTextView;
    this.passengerLabelTextView = passengerLabelTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PassengerSelectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters only. The row joins parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_item_passenger_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, a row lacking both the amount and label views breaks out at the amount lookup, so
   * the exception names the amount id and the label is never searched.
   */
  public static PassengerSelectionItemBinding bind(View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.itemPassengerSelectionImageButtonDecrease;
      ImageButton decreaseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.itemPassengerSelectionImageButtonIncrease;
      ImageButton increaseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.itemPassengerSelectionTextViewAgeInterval;
      PGSTextView ageIntervalTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (ageIntervalTextView == null) {
        break missingId;
      }

      id = R.id.itemPassengerSelectionTextViewAmount;
      PGSTextView amountTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.itemPassengerSelectionTextViewPassengerLabel;
      PGSTextView passengerLabelTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerLabelTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a root of another type passes all lookups
      // and then throws a ClassCastException.
      return new PassengerSelectionItemBinding((ConstraintLayout) rootView, decreaseButton,
          increaseButton, ageIntervalTextView, amountTextView, passengerLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
