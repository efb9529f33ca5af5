/*
 * Binds a CardView layout that holds a campaign container card, a campaign view and a MisaNoView,
 * and exposes the root card twice, as root and as rootCard. bind casts the root first, then finds
 * the three children in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeatMisaNoBinding implements ViewBinding {
    public final MisaNoView misaNoView;
    public final CardView root;
    public final CardView rootCard;
    public final CardView sasCampaignContainer;
    public final SasCampaignView sasCampaignView;

    /**
     * The first two arguments are both the root card; bind passes one instance for both.
     */
    public SeatMisaNoBinding(CardView cardView, CardView cardView2, CardView cardView3, SasCampaignView sasCampaignView2, MisaNoView misaNoView2) {
        this.root = cardView;
        this.rootCard = cardView2;
        this.sasCampaignContainer = cardView3;
        this.sasCampaignView = sasCampaignView2;
        this.misaNoView = misaNoView2;
    }

    public static SeatMisaNoBinding bind(View view) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException even when all children exist.
        CardView cardView = (CardView) view;
        int i = R.id.listItemSeatMisaNoSasCampaignContainer;
        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.listItemSeatMisaNoSasCampaignContainer);
        if (cardView2 != null) {
            i = R.id.listItemSeatMisaNoSasCampaignView;
            SasCampaignView sasCampaignView2 = (SasCampaignView) ViewBindings.findChildViewById(view, R.id.listItemSeatMisaNoSasCampaignView);
            if (sasCampaignView2 != null) {
                i = R.id.listItemSeatMisaNoView;
                MisaNoView misaNoView2 = (MisaNoView) ViewBindings.findChildViewById(view, R.id.listItemSeatMisaNoView);
                if (misaNoView2 != null) {
                    return new SeatMisaNoBinding(cardView, cardView, cardView2, sasCampaignView2, misaNoView2);
                }
            }
        }
        // The message carries the resource name of the id held in i, for example
        // listItemSeatMisaNoView when only that last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }
}
