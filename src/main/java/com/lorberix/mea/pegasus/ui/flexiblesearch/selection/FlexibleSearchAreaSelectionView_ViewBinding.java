/*
 * Binds the calendar and graph selection buttons of an area-selection view to its fields, looking
 * them up by id in the given source, and clears both on unbind.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.selection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbefen.pegasus.R;

public final class FlexibleSearchAreaSelectionView_ViewBinding implements Unbinder {
    public FlexibleSearchAreaSelectionView target;

    public FlexibleSearchAreaSelectionView_ViewBinding(FlexibleSearchAreaSelectionView target, View source) {
        this.target = target;

        // The views found must be the specific calendar and graph button classes, or the lookup
        // throws.
        target.calendarButton = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_expandable_calendar, "field 'calendarButton'", FlexibleSearchSelectionButtonCalendarView.class);
        target.graphButton = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_expandable_graph, "field 'graphButton'", FlexibleSearchSelectionButtonGraphView.class);
    }

    @Override
    public void unbind() {
        FlexibleSearchAreaSelectionView target = this.target;
        // The first call nulls target, so a repeated unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarButton = null;
        target.graphButton = null;
    }
}
