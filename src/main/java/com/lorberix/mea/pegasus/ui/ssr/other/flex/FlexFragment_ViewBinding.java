/*
 * Binds FlexFragment's component RecyclerView and campaign view from its layout, and releases both
 * references on unbind.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class FlexFragment_ViewBinding implements Unbinder {
  public FlexFragment target;

  public FlexFragment_ViewBinding(FlexFragment target, View source) {
    this.target = target;

    // Both lookups throw if their id is absent or the view is of another type, so the fragment
    // never receives a null for either field.
    target.componentRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_flex_recycler_view_component, "field 'componentRecyclerview'", PGSRecyclerView.class);
    target.sasCampaignView = Utils.findRequiredViewAsType(source, R.id.fragment_flex_sas_campaign_view, "field 'sasCampaignView'", SasCampaignView.class);
  }

  @Override
  public void unbind() {
    FlexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the detached view tree be collected while the fragment object itself
    // lives on.
    target.componentRecyclerview = null;
    target.sasCampaignView = null;
  }
}
