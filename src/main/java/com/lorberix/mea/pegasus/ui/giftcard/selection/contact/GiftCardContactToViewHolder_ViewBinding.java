/*
 * Binds GiftCardContactToViewHolder to its layout with ButterKnife. The constructor finds the
 * saved-contact container, its recycler view and four input views by id inside source, and stores
 * each in a holder field. It also wires a debounced click on the saved-contact image to
 * onClickMemberContacts. unbind clears those fields and the click listener once.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.contact;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GiftCardContactToViewHolder_ViewBinding implements Unbinder {
  public GiftCardContactToViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener, because the view itself has no holder
   * field.
   */
  public View viewSavedContact;

  public GiftCardContactToViewHolder_ViewBinding(final GiftCardContactToViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.layoutSavedContact = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_layout_saved_contact, "field 'layoutSavedContact'", FrameLayout.class);
    target.recyclerViewSavedContact = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_recycler_view_saved_contact, "field 'recyclerViewSavedContact'", PGSRecyclerView.class);
    // The name, surname, phone and email ids are the same ones
    // GiftCardContactFromViewHolder_ViewBinding uses, so both layouts must define them.
    target.inputViewName = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_input_view_name, "field 'inputViewName'", PGSInputView.class);
    target.inputViewSurname = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_input_view_surname, "field 'inputViewSurname'", PGSInputView.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_phone_view, "field 'phoneNumberView'", PGSPhoneNumberView.class);
    target.inputViewEmail = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_contact_input_view_email, "field 'inputViewEmail'", PGSInputView.class);
    // Bound for its click method alone, so findRequiredView is used without a type check.
    view = Utils.findRequiredView(source, R.id.layout_giftcard_contact_image_view_saved_contact, "method 'onClickMemberContacts'");
    viewSavedContact = view;
    // DebouncingOnClickListener ignores a click that comes before it re-enables, so a quick double
    // tap calls onClickMemberContacts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMemberContacts();
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardContactToViewHolder target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSavedContact = null;
    target.recyclerViewSavedContact = null;
    target.inputViewName = null;
    target.inputViewSurname = null;
    target.phoneNumberView = null;
    target.inputViewEmail = null;

    // Removes the listener that captures target, so a late click cannot reach the released holder.
    viewSavedContact.setOnClickListener(null);
    viewSavedContact = null;
  }
}
