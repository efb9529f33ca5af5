/*
 * Binds the label and content text views of a legend list item to its holder's fields, and nulls
 * them on unbind, which throws if called a second time.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.legend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlexibleSearchLegendViewHolder_ViewBinding implements Unbinder {
    public FlexibleSearchLegendViewHolder target;

    public FlexibleSearchLegendViewHolder_ViewBinding(FlexibleSearchLegendViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the item view lacks the id or the view found is not a PGSTextView.
        target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.list_item_legend_label, "field 'textViewLabel'", PGSTextView.class);
        target.textViewContent = Utils.findRequiredViewAsType(source, R.id.list_item_legend_content, "field 'textViewContent'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        FlexibleSearchLegendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewLabel = null;
        target.textViewContent = null;
    }
}
