package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView;
import com.lorberix.mea.pegasus.ui.common.PGSSearchFlightView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the reissue search screen's views: the search form and button, the campaign card and the
 * rules card with its rows' container.
 */
public final class FragmentReissueBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PGSButton reissueButtonSearch;
    public final PGSSearchFlightView reissueSearchFlightView;
    public final CardView reissueCardViewCampaign;
    public final PGSDraweeView reissueDraweeViewCampaign;
    public final PGSTextView reissueTextViewCampaignTitle;
    public final PGSTextView reissueTextViewSaleDateLabel;
    public final CardView reissueCardViewRules;
    public final PGSTextView reissueTextViewRulesLabel;
    public final LinearLayout reissueLinearLayoutRulesContainer;

    private FragmentReissueBinding(LinearLayout rootView, PGSButton reissueButtonSearch,
            PGSSearchFlightView reissueSearchFlightView, CardView reissueCardViewCampaign,
            PGSDraweeView reissueDraweeViewCampaign, PGSTextView reissueTextViewCampaignTitle,
            PGSTextView reissueTextViewSaleDateLabel, CardView reissueCardViewRules,
            PGSTextView reissueTextViewRulesLabel, LinearLayout reissueLinearLayoutRulesContainer) {
        this.rootView = rootView;
        this.reissueButtonSearch = reissueButtonSearch;
        this.reissueSearchFlightView = reissueSearchFlightView;
        this.reissueCardViewCampaign = reissueCardViewCampaign;
        this.reissueDraweeViewCampaign = reissueDraweeViewCampaign;
        this.reissueTextViewCampaignTitle = reissueTextViewCampaignTitle;
        this.reissueTextViewSaleDateLabel = reissueTextViewSaleDateLabel;
        this.reissueCardViewRules = reissueCardViewRules;
        this.reissueTextViewRulesLabel = reissueTextViewRulesLabel;
        this.reissueLinearLayoutRulesContainer = reissueLinearLayoutRulesContainer;
    }

    public static FragmentReissueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reissue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required: the first missing one is named in the exception.
     */
    public static FragmentReissueBinding bind(View rootView) {
        int id = R.id.reissueButtonSearch;
        PGSButton reissueButtonSearch = (PGSButton) ViewBindings.findChildViewById(rootView, id);
        if (reissueButtonSearch != null) {
            id = R.id.reissueSearchFlightView;
            PGSSearchFlightView reissueSearchFlightView = (PGSSearchFlightView) ViewBindings.findChildViewById(rootView, id);
            if (reissueSearchFlightView != null) {
                id = R.id.reissueCardViewCampaign;
                CardView reissueCardViewCampaign = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (reissueCardViewCampaign != null) {
                    id = R.id.reissueDraweeViewCampaign;
                    PGSDraweeView reissueDraweeViewCampaign = (PGSDraweeView) ViewBindings.findChildViewById(rootView, id);
                    if (reissueDraweeViewCampaign != null) {
                        id = R.id.reissueTextViewCampaignTitle;
                        PGSTextView reissueTextViewCampaignTitle = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
                        if (reissueTextViewCampaignTitle != null) {
                            id = R.id.reissueTextViewSaleDateLabel;
                            PGSTextView reissueTextViewSaleDateLabel = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
                            if (reissueTextViewSaleDateLabel != null) {
                                id = R.id.reissueCardViewRules;
                                CardView reissueCardViewRules = (CardView) ViewBindings.findChildViewById(rootView, id);
                                if (reissueCardViewRules != null) {
                                    id = R.id.reissueTextViewRulesLabel;
                                    PGSTextView reissueTextViewRulesLabel = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (reissueTextViewRulesLabel != null) {
                                        id = R.id.reissueLinearLayoutRulesContainer;
                                        LinearLayout reissueLinearLayoutRulesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (reissueLinearLayoutRulesContainer != null) {
                                            return new FragmentReissueBinding((LinearLayout) rootView,
                                                    reissueButtonSearch, reissueSearchFlightView,
                                                    reissueCardViewCampaign, reissueDraweeViewCampaign,
                                                    reissueTextViewCampaignTitle, reissueTextViewSaleDateLabel,
                                                    reissueCardViewRules, reissueTextViewRulesLabel,
                                                    reissueLinearLayoutRulesContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
