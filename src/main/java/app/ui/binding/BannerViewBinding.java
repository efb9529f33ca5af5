/*
 * Gives typed access to the children of a banner layout whose root is a ConstraintLayout. bind is
 * the only factory here, so callers pass a view that is already inflated. It looks up each
 * required child by resource id in a fixed order and wraps the flight card child in its own
 * FlightCardBinding. It returns a binding only when every lookup succeeds; otherwise it throws,
 * naming the first id that was not found. getRoot returns the view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerViewBinding implements ViewBinding {
    public final PGSButton actionButton;
    public final LinearLayout bottomButtonsLayout;
    /**
     * This is a nested binding over the child found at layoutFlightCardInfoLabel, not a view
     * itself, so that card's own children are reached through it.
     */
    public final FlightCardBinding flightCardInfo;
    public final PGSButton extrasButton;
    public final PGSTextView noInfoText;
    public final ConstraintLayout rootLayout;
    public final PGSTextView welcomeText;
    public final PGSButton travelDetailsButton;
    public final ConstraintLayout travelDetailsLayout;
    /**
     * Kept as a plain View with no cast, so any view type at layoutBadgeButtonTravelDetails is
     * accepted.
     */
    public final View travelDetailsView;

    /**
     * Only stores references and checks nothing; bind is the path that ensures none of them is
     * null.
     */
    public BannerViewBinding(ConstraintLayout rootLayout, View travelDetailsView, PGSButton actionButton, PGSButton extrasButton, PGSTextView noInfoText, PGSTextView welcomeText, PGSButton travelDetailsButton, ConstraintLayout travelDetailsLayout, FlightCardBinding flightCardInfo, LinearLayout bottomButtonsLayout) {
        this.rootLayout = rootLayout;
        this.travelDetailsView = travelDetailsView;
        this.actionButton = actionButton;
        this.extrasButton = extrasButton;
        this.noInfoText = noInfoText;
        this.welcomeText = welcomeText;
        this.travelDetailsButton = travelDetailsButton;
        this.travelDetailsLayout = travelDetailsLayout;
        this.flightCardInfo = flightCardInfo;
        this.bottomButtonsLayout = bottomButtonsLayout;
    }

    public static BannerViewBinding bind(View view) {
        // id always holds the resource id of the lookup being tried, reassigned just before each
        // one, so the throw at the end names the exact missing child. For example, if the extras
        // button is absent, the chain stops at its null check with id equal to
        // layoutBannerViewButtonExtras.
        int id = R.id.layoutBadgeButtonTravelDetails;
        // ViewBindings.findChildViewById searches the children of view for the id and returns null
        // when nothing matches, which sends control straight to the throw below.
        View travelDetailsView = ViewBindings.findChildViewById(view, R.id.layoutBadgeButtonTravelDetails);
        if (travelDetailsView != null) {
            id = R.id.layoutBannerViewButtonAction;
            // The cast assumes the layout declares a PGSButton at this id; a view of another type
            // raises ClassCastException here rather than the NullPointerException below.
            PGSButton actionButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.layoutBannerViewButtonAction);
            if (actionButton != null) {
                id = R.id.layoutBannerViewButtonExtras;
                PGSButton extrasButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.layoutBannerViewButtonExtras);
                if (extrasButton != null) {
                    id = R.id.layoutBannerViewTextviewNoInfo;
                    PGSTextView noInfoText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutBannerViewTextviewNoInfo);
                    if (noInfoText != null) {
                        id = R.id.layoutBannerViewTextviewWelcome;
                        PGSTextView welcomeText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutBannerViewTextviewWelcome);
                        if (welcomeText != null) {
                            id = R.id.layoutButtonTravelDetails;
                            PGSButton travelDetailsButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.layoutButtonTravelDetails);
                            if (travelDetailsButton != null) {
                                id = R.id.layoutConstraintLayoutTravelDetails;
                                ConstraintLayout travelDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutConstraintLayoutTravelDetails);
                                if (travelDetailsLayout != null) {
                                    id = R.id.layoutFlightCardInfoLabel;
                                    View flightCardView = ViewBindings.findChildViewById(view, R.id.layoutFlightCardInfoLabel);
                                    if (flightCardView != null) {
                                        // The nested view is bound as soon as it is found, before
                                        // the last lookup; the next line then moves id on to the
                                        // bottom buttons.
                                        FlightCardBinding flightCardInfo = FlightCardBinding.bind(flightCardView);
                                        id = R.id.layoutLinearLayoutBottomButtons;
                                        LinearLayout bottomButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutLinearLayoutBottomButtons);
                                        if (bottomButtonsLayout != null) {
                                            // The view passed in becomes the root and must itself
                                            // be a ConstraintLayout, or this cast fails after all
                                            // the child lookups have succeeded.
                                            return new BannerViewBinding((ConstraintLayout) view, travelDetailsView, actionButton, extrasButton, noInfoText, welcomeText, travelDetailsButton, travelDetailsLayout, flightCardInfo, bottomButtonsLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its
        // resource name for the message, so the error reads as a layout name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
