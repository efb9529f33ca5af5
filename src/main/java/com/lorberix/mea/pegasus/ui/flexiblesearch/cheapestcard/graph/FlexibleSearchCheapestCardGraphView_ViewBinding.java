/*
 * Binds the graph card's views onto a graph view. It first runs the parent card binding, then
 * looks up seven more views in the same source: the content, loading and no-flight areas, the
 * switcher between them, a loading image, a legend and a bar chart. The class is not final, so
 * further subclasses can extend the same chain. It declares no unbind of its own, so releasing is
 * whatever it inherits.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.barchart.BarChartView;
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchNoFlightView;
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.FlexibleSearchCheapestCardView_ViewBinding;
import com.lorberix.mea.pegasus.ui.flexiblesearch.legend.FlexibleSearchLegendView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public class FlexibleSearchCheapestCardGraphView_ViewBinding extends FlexibleSearchCheapestCardView_ViewBinding {
  public FlexibleSearchCheapestCardGraphView target;

  public FlexibleSearchCheapestCardGraphView_ViewBinding(FlexibleSearchCheapestCardGraphView target,
      View source) {
    // The parent's lookups run first, so a missing parent view fails before any of the lookups
    // below are tried.
    super(target, source);

    this.target = target;

    // Each id must exist under source with a matching class, or construction stops with an
    // exception and the remaining fields stay unset.
    target.contentArea = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_graph_content, "field 'contentArea'", LinearLayout.class);
    target.loadingArea = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_graph_content_loading, "field 'loadingArea'", LinearLayout.class);
    target.noFlightArea = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_graph_content_no_flight, "field 'noFlightArea'", FlexibleSearchNoFlightView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_graph_viewswitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.layout_flexible_search_cheapest_card_graph_loading_image, "field 'imageViewLoading'", PGSImageView.class);
    target.legendView = Utils.findRequiredViewAsType(source, R.id.layout_flexible_seach_cheapest_card_graph_legend, "field 'legendView'", FlexibleSearchLegendView.class);
    target.graphView = Utils.findRequiredViewAsType(source, R.id.layout_flexible_seach_cheapest_card_graph_barchart, "field 'graphView'", BarChartView.class);
  }
}
