/*
 * Binds GiftCardContactFromViewHolder to its layout with ButterKnife. The constructor looks up
 * each required view by id inside source and stores it in the holder's fields. It also attaches
 * checked-change listeners to two radio buttons, radioButtonSsnTurkish and radioButtonSendToOther.
 * Each listener passes the event to AppConnectInternal and then to a holder method. unbind undoes
 * this exactly once: it clears the holder's fields and removes both listeners so the views no
 * longer reach the holder.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.contact;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class GiftCardContactFromViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as released.
   */
  public GiftCardContactFromViewHolder target;

  /**
   * Holds the raw view behind radioButtonSsnTurkish, so unbind can remove its listener after the
   * holder's field is cleared.
   */
  public View viewSsnTurkish;

  /**
   * Same role as viewSsnTurkish, for radioButtonSendToOther.
   */
  public View viewSendToOther;

  public GiftCardContactFromViewHolder_ViewBinding(final GiftCardContactFromViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type, so a layout mismatch fails at bind time.
    target.inputViewName = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_input_view_name, "field 'inputViewName'", PGSInputView.class);
    target.inputViewSurname = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_input_view_surname, "field 'inputViewSurname'", PGSInputView.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_phone_view, "field 'phoneNumberView'", PGSPhoneNumberView.class);
    target.inputViewEmail = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_input_view_email, "field 'inputViewEmail'", PGSInputView.class);
    target.inputViewSsn = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_from_input_view_ssn, "field 'inputViewSsn'", PGSInputView.class);
    // Fetched as a plain View first, because the same view serves both as the typed holder field
    // and as the host of the listener below.
    view = Utils.findRequiredView(source, R.id.layout_giftcard_contact_from_radio_button_ssn_turkish, "field 'radioButtonSsnTurkish' and method 'onCheckedChangedNationality'");
    // castView checks the type separately here, since findRequiredView above did not.
    target.radioButtonSsnTurkish = Utils.castView(view, R.id.layout_giftcard_contact_from_radio_button_ssn_turkish, "field 'radioButtonSsnTurkish'", PGSRadioButton.class);
    viewSsnTurkish = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reports the change to AppConnect before handing it to the holder.
        AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
        target.onCheckedChangedNationality(isChecked);
      }
    });
    // radioButtonSsnOther and radioButtonSendToMe are bound as fields only, with no listener
    // attached here.
    target.radioButtonSsnOther = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_from_radio_button_ssn_other, "field 'radioButtonSsnOther'", PGSRadioButton.class);
    target.radioButtonSendToMe = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_from_radio_button_send_me, "field 'radioButtonSendToMe'", PGSRadioButton.class);
    view = Utils.findRequiredView(source, R.id.layout_giftcard_contact_from_radio_button_send_other, "field 'radioButtonSendToOther' and method 'onCheckedChangedSendTo'");
    target.radioButtonSendToOther = Utils.castView(view, R.id.layout_giftcard_contact_from_radio_button_send_other, "field 'radioButtonSendToOther'", PGSRadioButton.class);
    viewSendToOther = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
        // Fires on both check and uncheck. isChecked tells the holder which one happened.
        target.onCheckedChangedSendTo(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardContactFromViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the holder drop its views while it is still reachable itself.
    target.inputViewName = null;
    target.inputViewSurname = null;
    target.phoneNumberView = null;
    target.inputViewEmail = null;
    target.inputViewSsn = null;
    target.radioButtonSsnTurkish = null;
    target.radioButtonSsnOther = null;
    target.radioButtonSendToMe = null;
    target.radioButtonSendToOther = null;

    ((CompoundButton) viewSsnTurkish).setOnCheckedChangeListener(null);
    viewSsnTurkish = null;
    ((CompoundButton) viewSendToOther).setOnCheckedChangeListener(null);
    viewSendToOther = null;
  }
}
