/*
 * Binds three required child views of the flexible search screen's root view into the activity's
 * fields at construction, and unbind drops the reference to the activity. Each lookup throws an
 * exception naming the field if the id is missing or the view is of another type.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails.FlexibleSearchStickyFlightDetailsView;
import com.lorberix.mea.pegasus.ui.flexiblesearch.selection.FlexibleSearchAreaSelectionView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexibleSearchActivity_ViewBinding implements Unbinder {
  public FlexibleSearchActivity target;

  public FlexibleSearchActivity_ViewBinding(FlexibleSearchActivity target, View source) {
    this.target = target;

    target.areaSelectionView = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_area_selection, "field 'areaSelectionView'", FlexibleSearchAreaSelectionView.class);
    target.flightDetailsView = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_flight_details_view, "field 'flightDetailsView'", FlexibleSearchStickyFlightDetailsView.class);
    target.sasCampaignView = Utils.findRequiredViewAsType(source, R.id.activity_flexible_search_sas_campaign_view, "field 'sasCampaignView'", SasCampaignView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: a second call throws instead of silently succeeding, because target
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
