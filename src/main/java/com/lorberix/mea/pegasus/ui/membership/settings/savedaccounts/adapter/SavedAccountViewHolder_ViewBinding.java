/*
 * Binds a saved-account list row's views to its view holder. The constructor looks up the name
 * text view and attaches click handlers to the name layout and the remove label, and unbind
 * reverses each of those steps. Construction must come first, and unbind may run only once.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SavedAccountViewHolder_ViewBinding implements Unbinder {
    public SavedAccountViewHolder viewHolder;
    /**
     * Kept so that unbind can detach the listener, because the holder has no field for this view.
     */
    public View accountNameView;
    public View removeAccountView;

    public SavedAccountViewHolder_ViewBinding(final SavedAccountViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // findRequiredViewAsType throws an exception naming the field if the id is absent from the
        // row or the view has a different type, so a layout change fails at bind time.
        viewHolder.textViewName = Utils.findRequiredViewAsType(view, R.id.list_item_saved_account_text_view_name, "field 'textViewName'", PGSTextView.class);
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.list_item_saved_account_layout_name, "method 'onClickAccount'");
        this.accountNameView = viewFindRequiredView;
        // The debounced listener forwards the click to the holder's handler; declaring the holder
        // parameter final lets the anonymous class capture it.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder.onClickAccount();
            }
        });
        View viewFindRequiredView2 = Utils.findRequiredView(view, R.id.list_item_saved_account_text_view_remove, "method 'onClickRemoveAccount'");
        this.removeAccountView = viewFindRequiredView2;
        viewFindRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder.onClickRemoveAccount();
            }
        });
    }

    @Override
    public void unbind() {
        SavedAccountViewHolder savedAccountViewHolder = this.viewHolder;
        // A null holder means unbind already ran, and a second call throws instead of passing
        // silently.
        if (savedAccountViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        savedAccountViewHolder.textViewName = null;
        this.accountNameView.setOnClickListener(null);
        this.accountNameView = null;
        this.removeAccountView.setOnClickListener(null);
        this.removeAccountView = null;
    }
}
