/*
 * Binds the title and subtitle text views of a customization list title row and clears them on
 * unbind.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class GiftCardCustomizationItemTitleViewHolder_ViewBinding implements Unbinder {
  public GiftCardCustomizationItemTitleViewHolder target;

  public GiftCardCustomizationItemTitleViewHolder_ViewBinding(
      GiftCardCustomizationItemTitleViewHolder target, View source) {
    this.target = target;

    // These are the same two ids that the preview title holder binds, so both holders look up
    // identical views in whatever row they are given.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_item_title_textview_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_item_title_textview_subtitle, "field 'textViewSubtitle'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    GiftCardCustomizationItemTitleViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewSubtitle = null;
  }
}
