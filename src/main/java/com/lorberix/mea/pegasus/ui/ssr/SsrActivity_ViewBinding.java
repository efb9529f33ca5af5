/*
 * Binds the SSR activity to three required views. The constructor stores each one in an activity
 * field, and unbind nulls those fields and target; a second unbind throws.
 */
package com.lorberix.mea.pegasus.ui.ssr;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public class SsrActivity_ViewBinding implements Unbinder {
    public SsrActivity target;

    /**
     * A missing id or a view of the wrong class throws during this lookup, with the quoted field
     * name in the message.
     */
    public SsrActivity_ViewBinding(SsrActivity activity, View source) {
        this.target = activity;
        activity.layoutTotalAmount = Utils.findRequiredViewAsType(source,
                R.id.activity_ssr_layout_total_amount, "field 'layoutTotalAmount'", LinearLayout.class);
        activity.sasCampaignView = Utils.findRequiredViewAsType(source,
                R.id.activity_ssr_sas_campaign_view, "field 'sasCampaignView'", SasCampaignView.class);
        activity.layoutBolBolSwitchContainer = Utils.findRequiredViewAsType(source,
                R.id.layout_point_switch_availability_container, "field 'layoutBolBolSwitchContainer'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A null target means unbind already ran, so execution falls through to the exception.
        SsrActivity obj = this.target;
        if (obj != null) {
            this.target = null;
            obj.layoutTotalAmount = null;
            obj.sasCampaignView = null;
            obj.layoutBolBolSwitchContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
