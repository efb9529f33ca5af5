/*
 * Fills the card view holder's view pager, title text, tab layout and message input from the
 * item's view tree in the constructor, and clears all four on unbind. Construction stops at the
 * first missing or wrongly typed view. Fields assigned before that view stay set and the rest
 * remain unassigned.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class GiftCardCustomizationItemCardViewHolder_ViewBinding implements Unbinder {
  public GiftCardCustomizationItemCardViewHolder target;

  public GiftCardCustomizationItemCardViewHolder_ViewBinding(
      GiftCardCustomizationItemCardViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_card_view_pager, "field 'viewPager'", ViewPager.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_card_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_card_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.inputViewMessage = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_card_input_view_message, "field 'inputViewMessage'", PGSInputView.class);
  }

  @Override
  public void unbind() {
    GiftCardCustomizationItemCardViewHolder target = this.target;
    // The target is detached before the fields are cleared, so a repeat call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.textViewTitle = null;
    target.tabLayout = null;
    target.inputViewMessage = null;
  }
}
