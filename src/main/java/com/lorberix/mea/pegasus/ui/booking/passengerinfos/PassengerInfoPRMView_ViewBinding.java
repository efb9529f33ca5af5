/*
 * Assigns the icon, title, message and notification views of a PassengerInfoPRMView from its
 * source layout, and sets all four fields back to null on unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PassengerInfoPRMView_ViewBinding implements Unbinder {
  public PassengerInfoPRMView target;

  public PassengerInfoPRMView_ViewBinding(PassengerInfoPRMView target, View source) {
    this.target = target;

    // Every lookup requires both the id and the view type to match; otherwise it throws with an
    // error naming the field from the description string.
    target.imageViewPRMIcon = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_view_imageview_icon, "field 'imageViewPRMIcon'", PGSImageView.class);
    target.textViewPRMTitle = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_view_textview_title, "field 'textViewPRMTitle'", PGSTextView.class);
    target.textViewPRMMessage = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_view_textview_message, "field 'textViewPRMMessage'", PGSTextView.class);
    // This id lacks the "_view" segment that the other three ids share; the lookup uses it as
    // written.
    target.textViewNotification = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_textview_notification, "field 'textViewNotification'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    PassengerInfoPRMView target = this.target;
    // target is nulled right after this check, so only the first unbind clears the fields and any
    // later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPRMIcon = null;
    target.textViewPRMTitle = null;
    target.textViewPRMMessage = null;
    target.textViewNotification = null;
  }
}
