/*
 * Binds a summary card whose CardView root shows a flight destination plus a title and content
 * text for a meal and for a seat. inflate builds R.layout.item_mandatory_ssr_summary_card, and
 * bind finds the five PGSTextViews by ID. If one is missing, bind throws with that ID's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MandatorySsrSummaryCardBinding implements ViewBinding {
  /**
   * Typed as CardView rather than LinearLayout, so getRoot returns a CardView and bind casts the
   * given view to it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PGSTextView destinationText;

  @NonNull
  public final PGSTextView mealContentText;

  @NonNull
  public final PGSTextView mealTitleText;

  @NonNull
  public final PGSTextView seatContentText;

  @NonNull
  public final PGSTextView seatTitleText;

  /**
   * All five text parameters are PGSTextView. Their order (meal content, seat content,
   * destination, meal title, seat title) follows bind's alphabetical ID order, not field order, so
   * a reordering compiles but puts text in the wrong place.
   */
  public MandatorySsrSummaryCardBinding(@NonNull CardView rootView,
      @NonNull PGSTextView mealContentText, @NonNull PGSTextView seatContentText,
      @NonNull PGSTextView destinationText, @NonNull PGSTextView mealTitleText,
      @NonNull PGSTextView seatTitleText) {
    this.rootView = rootView;
    this.destinationText = destinationText;
    this.mealContentText = mealContentText;
    this.mealTitleText = mealTitleText;
    this.seatContentText = seatContentText;
    this.seatTitleText = seatTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatorySsrSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mandatory_ssr_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MandatorySsrSummaryCardBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is not found.
    int id;
    // Each lookup sets id first. For example, if only TextViewTitleMeal is absent, three lookups
    // succeed, the fourth breaks out, and the message names
    // itemMandatorySsrSummaryCardTextViewTitleMeal.
    missingId: {
      id = R.id.itemMandatorySsrSummaryCardTextViewContentMeal;
      PGSTextView mealContentText = ViewBindings.findChildViewById(rootView, id);
      if (mealContentText == null) {
        break missingId;
      }

      id = R.id.itemMandatorySsrSummaryCardTextViewContentSeat;
      PGSTextView seatContentText = ViewBindings.findChildViewById(rootView, id);
      if (seatContentText == null) {
        break missingId;
      }

      id = R.id.itemMandatorySsrSummaryCardTextViewFlightDestination;
      PGSTextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.itemMandatorySsrSummaryCardTextViewTitleMeal;
      PGSTextView mealTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mealTitleText == null) {
        break missingId;
      }

      id = R.id.itemMandatorySsrSummaryCardTextViewTitleSeat;
      PGSTextView seatTitleText = ViewBindings.findChildViewById(rootView, id);
      if (seatTitleText == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all five lookups have
      // passed.
      return new MandatorySsrSummaryCardBinding((CardView) rootView, mealContentText,
          seatContentText, destinationText, mealTitleText, seatTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
