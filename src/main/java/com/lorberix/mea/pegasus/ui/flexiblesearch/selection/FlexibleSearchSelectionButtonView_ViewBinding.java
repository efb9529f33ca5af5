/*
 * Looks up the seven views of an expandable selection button layout by id and assigns them to the
 * button view's fields, then nulls all of them on unbind. Unlike the other bindings here the class
 * is not final, so it can be subclassed. Unbind still throws if called twice.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.selection;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public class FlexibleSearchSelectionButtonView_ViewBinding implements Unbinder {
    public FlexibleSearchSelectionButtonView target;

    /**
     * Every id below must exist inside source, and a missing or mistyped view throws while the
     * binding is being constructed.
     */
    public FlexibleSearchSelectionButtonView_ViewBinding(FlexibleSearchSelectionButtonView target, View source) {
        this.target = target;

        target.expandableView = Utils.findRequiredViewAsType(source, R.id.flexible_search_expandable_view, "field 'expandableView'", PGSExpandableView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_expandable_view_icon, "field 'iconView'", PGSImageView.class);
        target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_expandable_view_label, "field 'textViewLabel'", PGSTextView.class);
        target.imageViewExpandableArrow = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_expandable_view_expandable_arrow, "field 'imageViewExpandableArrow'", PGSImageView.class);
        // The indicator is bound as a plain View with no type check, so a view of any class with
        // this id is accepted.
        target.selectedIndicator = Utils.findRequiredView(source, R.id.layout_flexible_search_date_view_indicator, "field 'selectedIndicator'");
        target.switchView = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_area_type_switch, "field 'switchView'", PGSSwitchView.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_expandable_view_container, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlexibleSearchSelectionButtonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;

        target.expandableView = null;
        target.iconView = null;
        target.textViewLabel = null;
        target.imageViewExpandableArrow = null;
        target.selectedIndicator = null;
        target.switchView = null;
        target.layoutRoot = null;
    }
}
