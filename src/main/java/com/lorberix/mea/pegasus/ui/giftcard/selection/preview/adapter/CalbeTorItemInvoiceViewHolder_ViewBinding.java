/*
 * Binds the invoice row's edit text view and form layout, and routes clicks on the edit view to
 * the holder's onClickEditInvoice. The clicked view is kept in the view field so that unbind can
 * remove its listener after clearing the holder's fields.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CalbeTorItemInvoiceViewHolder_ViewBinding implements Unbinder {
  public CalbeTorItemInvoiceViewHolder target;

  public View view;

  public CalbeTorItemInvoiceViewHolder_ViewBinding(
      final CalbeTorItemInvoiceViewHolder target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view shows
    // that both depend on it. The found view is then cast to PGSTextView.
    target.textViewEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.list_item_giftcard_preview_invoice_textview_edit, "field 'textViewEdit' and method 'onClickEditInvoice'"), R.id.list_item_giftcard_preview_invoice_textview_edit, "field 'textViewEdit'", PGSTextView.class);
    this.view = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap calls onClickEditInvoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEditInvoice();
      }
    });
    target.layoutForm = Utils.findRequiredViewAsType(source, R.id.list_item_giftcard_preview_invoice_form, "field 'layoutForm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalbeTorItemInvoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEdit = null;
    target.layoutForm = null;

    view.setOnClickListener(null);
    view = null;
  }
}
