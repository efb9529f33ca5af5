package com.lorberix.mea.pegasus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds item_mandatory_ssr_summary_card: one flight of the mandatory SSR summary, its route and
 * the seat and meal lines with their titles.
 */
public final class ItemMandatorySsrSummaryCardBinding implements ViewBinding {
  public final CardView rootView;

  public final PGSTextView itemMandatorySsrSummaryCardTextViewContentMeal;

  public final PGSTextView itemMandatorySsrSummaryCardTextViewContentSeat;

  public final PGSTextView itemMandatorySsrSummaryCardTextViewFlightDestination;

  public final PGSTextView itemMandatorySsrSummaryCardTextViewTitleMeal;

  public final PGSTextView itemMandatorySsrSummaryCardTextViewTitleSeat;

  public ItemMandatorySsrSummaryCardBinding(CardView rootView,
      PGSTextView itemMandatorySsrSummaryCardTextViewContentMeal,
      PGSTextView itemMandatorySsrSummaryCardTextViewContentSeat,
      PGSTextView itemMandatorySsrSummaryCardTextViewFlightDestination,
      PGSTextView itemMandatorySsrSummaryCardTextViewTitleMeal,
      PGSTextView itemMandatorySsrSummaryCardTextViewTitleSeat) {
    this.rootView = rootView;
    this.itemMandatorySsrSummaryCardTextViewContentMeal = itemMandatorySsrSummaryCardTextViewContentMeal;
    this.itemMandatorySsrSummaryCardTextViewContentSeat = itemMandatorySsrSummaryCardTextViewContentSeat;
    this.itemMandatorySsrSummaryCardTextViewFlightDestination = itemMandatorySsrSummaryCardTextViewFlightDestination;
    this.itemMandatorySsrSummaryCardTextViewTitleMeal = itemMandatorySsrSummaryCardTextViewTitleMeal;
    this.itemMandatorySsrSummaryCardTextViewTitleSeat = itemMandatorySsrSummaryCardTextViewTitleSeat;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemMandatorySsrSummaryCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mandatory_ssr_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMandatorySsrSummaryCardBinding bind(View rootView) {
    return new ItemMandatorySsrSummaryCardBinding((CardView) rootView,
        rootView.findViewById(R.id.itemMandatorySsrSummaryCardTextViewContentMeal),
        rootView.findViewById(R.id.itemMandatorySsrSummaryCardTextViewContentSeat),
        rootView.findViewById(R.id.itemMandatorySsrSummaryCardTextViewFlightDestination),
        rootView.findViewById(R.id.itemMandatorySsrSummaryCardTextViewTitleMeal),
        rootView.findViewById(R.id.itemMandatorySsrSummaryCardTextViewTitleSeat));
  }
}
