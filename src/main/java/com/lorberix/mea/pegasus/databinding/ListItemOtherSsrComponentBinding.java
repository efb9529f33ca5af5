package com.lorberix.mea.pegasus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds list_item_other_ssr_component: one service card of the other services hub (flex, IFE, insurance).
 */
public final class ListItemOtherSsrComponentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PGSTextView ssrTitle;

  @NonNull
  public final PGSTextView listItemOtherSsrComponentButton;

  @NonNull
  public final PGSTextView listItemOtherSsrComponentInformation;

  @NonNull
  public final PGSTextView textViewAllAddedInformationLabel;

  @NonNull
  public final PGSTextView textViewPartiallyAddedInformationLabel;

  @NonNull
  public final LinearLayout cardViewVisaInformationContainer;

  @NonNull
  public final FrameLayout frameLayoutCovidBadge;

  @NonNull
  public final PGSTextView covidBadgeLabel;

  @NonNull
  public final PGSTextView visaInformationTitle;

  @NonNull
  public final PGSTextView visaInformationText;

  private ListItemOtherSsrComponentBinding(@NonNull CardView rootView, @NonNull PGSTextView ssrTitle, @NonNull PGSTextView listItemOtherSsrComponentButton, @NonNull PGSTextView listItemOtherSsrComponentInformation, @NonNull PGSTextView textViewAllAddedInformationLabel, @NonNull PGSTextView textViewPartiallyAddedInformationLabel, @NonNull LinearLayout cardViewVisaInformationContainer, @NonNull FrameLayout frameLayoutCovidBadge, @NonNull PGSTextView covidBadgeLabel, @NonNull PGSTextView visaInformationTitle, @NonNull PGSTextView visaInformationText) {
    this.rootView = rootView;
    this.ssrTitle = ssrTitle;
    this.listItemOtherSsrComponentButton = listItemOtherSsrComponentButton;
    this.listItemOtherSsrComponentInformation = listItemOtherSsrComponentInformation;
    this.textViewAllAddedInformationLabel = textViewAllAddedInformationLabel;
    this.textViewPartiallyAddedInformationLabel = textViewPartiallyAddedInformationLabel;
    this.cardViewVisaInformationContainer = cardViewVisaInformationContainer;
    this.frameLayoutCovidBadge = frameLayoutCovidBadge;
    this.covidBadgeLabel = covidBadgeLabel;
    this.visaInformationTitle = visaInformationTitle;
    this.visaInformationText = visaInformationText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOtherSsrComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOtherSsrComponentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_other_ssr_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOtherSsrComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listItemOtherSsrComponentTitle;
      PGSTextView ssrTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssrTitle == null) {
        break missingId;
      }
      id = R.id.listItemOtherSsrComponentButton;
      PGSTextView listItemOtherSsrComponentButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemOtherSsrComponentButton == null) {
        break missingId;
      }
      id = R.id.listItemOtherSsrComponentInformation;
      PGSTextView listItemOtherSsrComponentInformation = ViewBindings.findChildViewById(rootView, id);
      if (listItemOtherSsrComponentInformation == null) {
        break missingId;
      }
      id = R.id.textViewAllAddedInformationLabel;
      PGSTextView textViewAllAddedInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllAddedInformationLabel == null) {
        break missingId;
      }
      id = R.id.textViewPartiallyAddedInformationLabel;
      PGSTextView textViewPartiallyAddedInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartiallyAddedInformationLabel == null) {
        break missingId;
      }
      id = R.id.cardViewVisaInformationContainer;
      LinearLayout cardViewVisaInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVisaInformationContainer == null) {
        break missingId;
      }
      id = R.id.frameLayoutCovidBadge;
      FrameLayout frameLayoutCovidBadge = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCovidBadge == null) {
        break missingId;
      }
      id = R.id.textViewCovidBadgeLabel;
      PGSTextView covidBadgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (covidBadgeLabel == null) {
        break missingId;
      }
      id = R.id.textViewVisaInformationTitle;
      PGSTextView visaInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (visaInformationTitle == null) {
        break missingId;
      }
      id = R.id.textViewVisaInformationText;
      PGSTextView visaInformationText = ViewBindings.findChildViewById(rootView, id);
      if (visaInformationText == null) {
        break missingId;
      }
      return new ListItemOtherSsrComponentBinding((CardView) rootView, ssrTitle, listItemOtherSsrComponentButton, listItemOtherSsrComponentInformation, textViewAllAddedInformationLabel, textViewPartiallyAddedInformationLabel, cardViewVisaInformationContainer, frameLayoutCovidBadge, covidBadgeLabel, visaInformationTitle, visaInformationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
