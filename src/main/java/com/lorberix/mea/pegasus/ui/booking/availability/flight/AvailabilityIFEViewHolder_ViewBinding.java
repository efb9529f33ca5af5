package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.ssr.ife.IFEConsentAreaCardView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityIFEViewHolder_ViewBinding implements Unbinder {
  public AvailabilityIFEViewHolder_ViewBinding(AvailabilityIFEViewHolder target, View source) {
    // The view is looked up but never stored; construction always fails afterwards.
    IFEConsentAreaCardView ifeConsent = Utils.findRequiredViewAsType(source, R.id.list_item_availability_ife_consent, "field 'ifeConsent'", IFEConsentAreaCardView.class);
    throw null;
  }

  /**
   * No target is kept, so unbind clears nothing and never throws, however often it is called.
   */
  @Override
  public void unbind() {
    // Nothing is bound.
  }
}
