/*
 * Binds the availability departure layout, whose LinearLayout root holds a dates card, a
 * flexible-search redirection view, two RecyclerViews for dates and flights, and a campaign view.
 * inflate creates the layout and delegates to bind. bind checks the five children in turn and
 * builds the binding only when all are present. The root is exposed twice, as rootView and as
 * contentLayout, so when built by bind both fields refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.lorberix.mea.pegasus.ui.common.redirection.PGSRedirectionView;
import com.renbefen.pegasus.R;

public final class AvailabilityDepartureBinding implements ViewBinding {

    public final LinearLayout contentLayout;

    public final CardView datesCard;

    public final RecyclerView datesRecyclerView;

    public final PGSRedirectionView flexibleSearchView;

    public final RecyclerView flightsRecyclerView;

    public final LinearLayout rootView;

    public final SasCampaignView sasCampaignView;

    /**
     * bind passes the same LinearLayout for rootView and contentLayout; a direct caller of this
     * public constructor may pass distinct views.
     */
    public AvailabilityDepartureBinding(LinearLayout rootView, CardView datesCard, PGSRedirectionView flexibleSearchView, RecyclerView datesRecyclerView, RecyclerView flightsRecyclerView, LinearLayout contentLayout, SasCampaignView sasCampaignView) {
        this.rootView = rootView;
        this.datesCard = datesCard;
        this.flexibleSearchView = flexibleSearchView;
        this.datesRecyclerView = datesRecyclerView;
        this.flightsRecyclerView = flightsRecyclerView;
        this.contentLayout = contentLayout;
        this.sasCampaignView = sasCampaignView;
    }

    public static AvailabilityDepartureBinding bind(View view) {
        // id tracks the child being looked up so a missing one can be reported
        int id = R.id.fragment_availability_cardview_dates;
        CardView datesCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (datesCard != null) {
            id = R.id.fragment_availability_flexible_search_view;
            PGSRedirectionView flexibleSearchView = (PGSRedirectionView) ViewBindings.findChildViewById(view, id);
            if (flexibleSearchView != null) {
                id = R.id.fragment_availability_recycler_view_dates;
                RecyclerView datesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (datesRecyclerView != null) {
                    id = R.id.fragment_availability_recycler_view_flights;
                    RecyclerView flightsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (flightsRecyclerView != null) {
                        // The root is cast before the last lookup, so a root that is not a
                        // LinearLayout fails with ClassCastException even if the campaign view is
                        // also missing.
                        LinearLayout linearLayout = (LinearLayout) view;
                        id = R.id.fragment_availability_sas_campaign_view;
                        SasCampaignView sasCampaignView = (SasCampaignView) ViewBindings.findChildViewById(view, id);
                        if (sasCampaignView != null) {
                            return new AvailabilityDepartureBinding(linearLayout, datesCard, flexibleSearchView, datesRecyclerView, flightsRecyclerView, linearLayout, sasCampaignView);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and id then holds the first missing child's id.
        // For example, if the flights list and the campaign view are both absent, the message
        // names the flights list.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AvailabilityDepartureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root that bind expects; attaching,
        // if asked, is done afterwards with addView.
        View view = layoutInflater.inflate(R.layout.fragment_availability_departure, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
