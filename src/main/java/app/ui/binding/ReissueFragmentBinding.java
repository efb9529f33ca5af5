/*
 * Binds the reissue screen, a LinearLayout root with a search button, campaign and rules cards, a
 * campaign image and title, directions and rules layouts, a rules label, a flight search view and
 * a sale date label. inflate creates the layout and passes its root to bind. bind resolves ten
 * children in a fixed order and returns a binding holding all of them. The first missing child
 * ends the lookups and is named in a NullPointerException, so a binding returned by bind has no
 * null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSSearchFlightView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ReissueFragmentBinding implements ViewBinding {

    public final CardView campaignCard;

    public final PGSDraweeView campaignImage;

    public final PGSTextView campaignTitle;

    public final LinearLayout directionsLayout;

    public final PGSButton reissueButton;

    public final LinearLayout rootView;

    public final LinearLayout rulesContainer;

    public final PGSTextView rulesLabel;

    public final CardView rulesCard;

    public final PGSTextView saleDateLabel;

    public final PGSSearchFlightView searchFlightView;

    /**
     * Parameter order follows bind's lookup order rather than field order. Swapping two arguments
     * of the same type, such as the two CardViews or the two LinearLayouts, still compiles but
     * puts each view in the other's field.
     */
    public ReissueFragmentBinding(LinearLayout rootView, PGSButton reissueButton, CardView campaignCard, CardView rulesCard, PGSDraweeView campaignImage, LinearLayout directionsLayout, LinearLayout rulesContainer, PGSSearchFlightView searchFlightView, PGSTextView campaignTitle, PGSTextView rulesLabel, PGSTextView saleDateLabel) {
        this.rootView = rootView;
        this.reissueButton = reissueButton;
        this.campaignCard = campaignCard;
        this.rulesCard = rulesCard;
        this.campaignImage = campaignImage;
        this.directionsLayout = directionsLayout;
        this.rulesContainer = rulesContainer;
        this.searchFlightView = searchFlightView;
        this.campaignTitle = campaignTitle;
        this.rulesLabel = rulesLabel;
        this.saleDateLabel = saleDateLabel;
    }

    public static ReissueFragmentBinding bind(View view) {
        // id tracks the child being looked up so a missing one can be reported
        int id = R.id.reissueButtonSearch;
        PGSButton reissueButton = (PGSButton) ViewBindings.findChildViewById(view, id);
        if (reissueButton != null) {
            id = R.id.reissueCardViewCampaign;
            CardView campaignCard = (CardView) ViewBindings.findChildViewById(view, id);
            if (campaignCard != null) {
                id = R.id.reissueCardViewRules;
                CardView rulesCard = (CardView) ViewBindings.findChildViewById(view, id);
                if (rulesCard != null) {
                    id = R.id.reissueDraweeViewCampaign;
                    PGSDraweeView campaignImage = (PGSDraweeView) ViewBindings.findChildViewById(view, id);
                    if (campaignImage != null) {
                        id = R.id.reissueLinearLayoutDirections;
                        LinearLayout directionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (directionsLayout != null) {
                            id = R.id.reissueLinearLayoutRulesContainer;
                            LinearLayout rulesContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (rulesContainer != null) {
                                id = R.id.reissueSearchFlightView;
                                PGSSearchFlightView searchFlightView = (PGSSearchFlightView) ViewBindings.findChildViewById(view, id);
                                if (searchFlightView != null) {
                                    id = R.id.reissueTextViewCampaignTitle;
                                    PGSTextView campaignTitle = (PGSTextView) ViewBindings.findChildViewById(view, id);
                                    if (campaignTitle != null) {
                                        id = R.id.reissueTextViewRulesLabel;
                                        PGSTextView rulesLabel = (PGSTextView) ViewBindings.findChildViewById(view, id);
                                        if (rulesLabel != null) {
                                            id = R.id.reissueTextViewSaleDateLabel;
                                            PGSTextView saleDateLabel = (PGSTextView) ViewBindings.findChildViewById(view, id);
                                            if (saleDateLabel != null) {
                                                // The root cast runs only here, after all ten
                                                // children are found, so a wrong root type shows as
                                                // ClassCastException rather than a missing-view
                                                // message.
                                                return new ReissueFragmentBinding((LinearLayout) view, reissueButton, campaignCard, rulesCard, campaignImage, directionsLayout, rulesContainer, searchFlightView, campaignTitle, rulesLabel, saleDateLabel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id held in id into its full resource name, giving a
        // readable message for whichever child was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ReissueFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root that bind expects;
        // attachToParent then adds it to viewGroup by hand.
        View view = layoutInflater.inflate(R.layout.fragment_reissue, viewGroup, false);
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
