/*
 * Binds a saved-card list row to its view holder. The card view field is looked up by id, and the
 * remove label gets a debounced listener that calls the holder's delete handler; unbind undoes
 * both. A missing id or a wrong view type throws during construction, and a second unbind throws.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedcards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.masterpass.PGSMasterpassCardView;
import com.renbefen.pegasus.R;

public final class SavedCardsViewHolder_ViewBinding implements Unbinder {
    public SavedCardsViewHolder viewHolder;
    /**
     * Kept only so that unbind can remove the listener.
     */
    public View removeCardView;

    public SavedCardsViewHolder_ViewBinding(final SavedCardsViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        viewHolder.masterpassCardView = Utils.findRequiredViewAsType(view, R.id.list_item_saved_cards_masterpass_card_view_content, "field 'masterpassCardView'", PGSMasterpassCardView.class);
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.list_item_saved_cards_text_view_remove, "method 'onMasterpassDeleteClicked'");
        this.removeCardView = viewFindRequiredView;
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder.onMasterpassDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SavedCardsViewHolder savedCardsViewHolder = this.viewHolder;
        if (savedCardsViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        savedCardsViewHolder.masterpassCardView = null;
        // Clearing the listener drops the anonymous class's hold on the holder.
        this.removeCardView.setOnClickListener(null);
        this.removeCardView = null;
    }
}
