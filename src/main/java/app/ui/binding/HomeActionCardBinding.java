/*
 * Holds the child views of the home action card layout, which is inflated straight into a
 * caller-supplied parent rather than getting a root of its own. inflate adds the layout's content
 * to parent and then binds against parent, so root is the parent itself and getRoot returns it.
 * bind looks up seven children in a fixed order and constructs the holder only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first id not found. Callers then
 * reach the badge, the two image views, the animation, both texts and the barrier through final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSBadgeView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class HomeActionCardBinding implements ViewBinding {
    /**
     * Typed only as View because it is whatever parent was passed to inflate, or whatever view was
     * passed to bind.
     */
    public final View root;
    public final PGSBadgeView homeActionCardViewBadgeView;
    public final Barrier homeActionCardViewBarrierIcon;
    public final PGSImageView homeActionCardViewImageViewChevron;
    public final PGSImageView homeActionCardViewImageViewStaticIcon;
    public final LottieAnimationView homeActionCardViewLottieIcon;
    public final PGSTextView homeActionCardViewTextViewMessage;
    public final PGSTextView homeActionCardViewTextViewTitle;

    public HomeActionCardBinding(View root, PGSBadgeView homeActionCardViewBadgeView,
            Barrier homeActionCardViewBarrierIcon, PGSImageView homeActionCardViewImageViewChevron,
            PGSImageView homeActionCardViewImageViewStaticIcon, LottieAnimationView homeActionCardViewLottieIcon,
            PGSTextView homeActionCardViewTextViewMessage, PGSTextView homeActionCardViewTextViewTitle) {
        this.root = root;
        this.homeActionCardViewBadgeView = homeActionCardViewBadgeView;
        this.homeActionCardViewBarrierIcon = homeActionCardViewBarrierIcon;
        this.homeActionCardViewImageViewChevron = homeActionCardViewImageViewChevron;
        this.homeActionCardViewImageViewStaticIcon = homeActionCardViewImageViewStaticIcon;
        this.homeActionCardViewLottieIcon = homeActionCardViewLottieIcon;
        this.homeActionCardViewTextViewMessage = homeActionCardViewTextViewMessage;
        this.homeActionCardViewTextViewTitle = homeActionCardViewTextViewTitle;
    }

    public static HomeActionCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is inflated into it; a null parent fails here
        // with the message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so the looked-up views
        // become descendants of parent.
        inflater.inflate(R.layout.layout_home_action_card_view, parent);
        // Binding against parent works because the inflated children now live under it.
        return bind(parent);
    }

    public static HomeActionCardBinding bind(View rootView) {
        int id;
        // Each nested check sets id before its lookup, so a failure leaves that view's id behind.
        // For example, if the first four views are found but the animation view is missing, the
        // throw reports R.id.homeActionCardViewLottieIcon.
        missingId: {
            id = R.id.homeActionCardViewBadgeView;
            PGSBadgeView badgeView = (PGSBadgeView) ViewBindings.findChildViewById(rootView, R.id.homeActionCardViewBadgeView);
            if (badgeView != null) {
                id = R.id.homeActionCardViewBarrierIcon;
                Barrier barrierIcon = (Barrier) ViewBindings.findChildViewById(rootView, R.id.homeActionCardViewBarrierIcon);
                if (barrierIcon != null) {
                    id = R.id.homeActionCardViewImageViewChevron;
                    PGSImageView chevron = (PGSImageView) ViewBindings.findChildViewById(rootView, R.id.homeActionCardViewImageViewChevron);
                    if (chevron != null) {
                        id = R.id.homeActionCardViewImageViewStaticIcon;
                        PGSImageView staticIcon = (PGSImageView) ViewBindings.findChildViewById(rootView, R.id.homeActionCardViewImageViewStaticIcon);
                        if (staticIcon != null) {
                            id = R.id.homeActionCardViewLottieIcon;
                            LottieAnimationView lottieIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.homeActionCardViewLottieIcon);
                            if (lottieIcon != null) {
                                id = R.id.homeActionCardViewTextViewMessage;
                                PGSTextView message = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.homeActionCardViewTextViewMessage);
                                if (message != null) {
                                    id = R.id.homeActionCardViewTextViewTitle;
                                    PGSTextView title = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.homeActionCardViewTextViewTitle);
                                    if (title != null) {
                                        return new HomeActionCardBinding(rootView, badgeView, barrierIcon, chevron, staticIcon, lottieIcon, message,
                                                title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the seven lookups failed; leaving the block leads to the error
            // path below.
            break missingId;
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the parent given to inflate, or the view given to bind.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
