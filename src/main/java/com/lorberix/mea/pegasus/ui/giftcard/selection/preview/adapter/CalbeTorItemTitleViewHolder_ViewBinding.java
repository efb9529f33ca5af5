/*
 * Binds the preview title row's title and subtitle text views and clears them on unbind.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class CalbeTorItemTitleViewHolder_ViewBinding implements Unbinder {
  public CalbeTorItemTitleViewHolder target;

  public CalbeTorItemTitleViewHolder_ViewBinding(
      CalbeTorItemTitleViewHolder target, View source) {
    this.target = target;

    // Uses the same title and subtitle ids as the customization title holder, so either holder
    // binds to any row that carries those ids.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_item_title_textview_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.layout_giftcard_item_title_textview_subtitle, "field 'textViewSubtitle'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    CalbeTorItemTitleViewHolder target = this.target;
    // Throws on a repeated unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewSubtitle = null;
  }
}
