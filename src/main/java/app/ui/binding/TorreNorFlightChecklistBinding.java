/*
 * Binds a flight checklist layout, whose root is a LinearLayout, to a Lottie animation, a luggage
 * area with title and subtitle, a message, a badge and an icon. bind is the only factory and needs
 * an inflated view. It looks up seven children in order and throws, naming the first missing id.
 * container and rootLayout both end up holding the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSBadgeView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TorreNorFlightChecklistBinding implements ViewBinding {
    /**
     * LottieAnimationView comes from the Lottie library and is required like the other children.
     */
    public final LottieAnimationView flightChecklistLottie;
    public final LinearLayout luggageArea;
    public final PGSTextView luggageSubtitle;
    public final PGSTextView luggageTitle;
    public final PGSTextView message;
    public final PGSBadgeView newBadge;
    public final LinearLayout rootLayout;
    /**
     * Holds the same object as rootLayout, because bind passes the root view for both.
     */
    public final LinearLayout container;
    public final PGSImageView moreOptionsRightIcon;

    public TorreNorFlightChecklistBinding(LinearLayout rootLayout, LottieAnimationView flightChecklistLottie, LinearLayout luggageArea, PGSTextView luggageSubtitle, PGSTextView luggageTitle, PGSTextView message, PGSBadgeView newBadge, LinearLayout container, PGSImageView moreOptionsRightIcon) {
        this.rootLayout = rootLayout;
        this.flightChecklistLottie = flightChecklistLottie;
        this.luggageArea = luggageArea;
        this.luggageSubtitle = luggageSubtitle;
        this.luggageTitle = luggageTitle;
        this.message = message;
        this.newBadge = newBadge;
        this.container = container;
        this.moreOptionsRightIcon = moreOptionsRightIcon;
    }

    /**
     * Checks the Lottie view, luggage area, luggage subtitle, luggage title, message, badge and
     * right icon in that order. id tracks each lookup so the throw names the first one missing.
     */
    public static TorreNorFlightChecklistBinding bind(View view) {
        int id = R.id.layoutTorreNorDetailFlightChecklistLottie;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.layoutTorreNorDetailFlightChecklistLottie);
        if (lottieAnimationView != null) {
            id = R.id.layoutTorreNorDetailFlightChecklistLuggage;
            LinearLayout luggageArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTorreNorDetailFlightChecklistLuggage);
            if (luggageArea != null) {
                id = R.id.layoutTorreNorDetailFlightChecklistLuggageSubtitle;
                PGSTextView luggageSubtitle = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutTorreNorDetailFlightChecklistLuggageSubtitle);
                if (luggageSubtitle != null) {
                    id = R.id.layoutTorreNorDetailFlightChecklistLuggageTitle;
                    PGSTextView luggageTitle = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutTorreNorDetailFlightChecklistLuggageTitle);
                    if (luggageTitle != null) {
                        id = R.id.layoutTorreNorDetailFlightChecklistMessage;
                        PGSTextView message = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutTorreNorDetailFlightChecklistMessage);
                        if (message != null) {
                            id = R.id.layoutTorreNorDetailFlightChecklistNewBadge;
                            PGSBadgeView newBadge = (PGSBadgeView) ViewBindings.findChildViewById(view, R.id.layoutTorreNorDetailFlightChecklistNewBadge);
                            if (newBadge != null) {
                                // The root cast happens before the last lookup, so a root that is
                                // not a LinearLayout fails here even if the right icon is also
                                // missing.
                                LinearLayout container = (LinearLayout) view;
                                // This id has a different prefix from the other lookups but is
                                // still required, and a missing icon throws like any other child.
                                id = R.id.listItemMoreOptionsRightIcon;
                                PGSImageView rightIcon = (PGSImageView) ViewBindings.findChildViewById(view, R.id.listItemMoreOptionsRightIcon);
                                if (rightIcon != null) {
                                    // The root view is passed twice, as rootLayout and as
                                    // container.
                                    return new TorreNorFlightChecklistBinding((LinearLayout) view, lottieAnimationView, luggageArea, luggageSubtitle, luggageTitle, message, newBadge, container, rightIcon);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, and getResourceName turns the tracked id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
