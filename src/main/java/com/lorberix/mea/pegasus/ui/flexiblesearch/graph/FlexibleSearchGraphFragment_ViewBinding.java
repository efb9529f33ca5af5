/*
 * Binds four views of a flexible-search graph fragment's layout onto the fragment's fields when
 * constructed, and nulls them again on unbind. The constructor looks up each view by resource id
 * inside the given source view. Unbind may run only once, and after it the fragment no longer
 * holds these views.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.graph;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class FlexibleSearchGraphFragment_ViewBinding implements Unbinder {
    public FlexibleSearchGraphFragment target;

    public FlexibleSearchGraphFragment_ViewBinding(FlexibleSearchGraphFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view is not of the
        // requested class; the quoted text names the field in that error.
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.fragment_flexible_search_view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.layoutCheapestCardAreaContainer = Utils.findRequiredViewAsType(source, R.id.fragment_flexible_search_linear_layout_graph_cheapestcard_container, "field 'layoutCheapestCardAreaContainer'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.informationArea = Utils.findRequiredViewAsType(source, R.id.fragment_flexible_search_information_area_graph, "field 'informationArea'", CardView.class);
    }

    @Override
    public void unbind() {
        FlexibleSearchGraphFragment target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewSwitcher = null;
        target.layoutCheapestCardAreaContainer = null;
        target.scrollView = null;
        target.informationArea = null;
    }
}
