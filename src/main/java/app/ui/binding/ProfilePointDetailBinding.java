/*
 * Binds the list_item_profile_point_detail layout, a CardView item that holds a separator, an
 * amount block, a dashboard, a details button, an expiration view and a loading animation. inflate
 * builds the tree and passes its root to bind. bind finds the six children in a fixed order, wraps
 * the amount block in its own binding and calls the constructor. If any child is absent, bind
 * throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class ProfilePointDetailBinding implements ViewBinding {
    public final androidx.cardview.widget.CardView rootView;

    /**
     * This holds the nested binding over the view with ID bpStatusPointAmount, not that view
     * itself.
     */
    public final BpStatusBinding amount;

    public final com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoDashboard dashboard;

    public final android.widget.LinearLayout detailsButton;

    public final com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoExpiration expiration;

    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;

    /**
     * Typed as a plain View, so a view of any type with this ID satisfies the lookup.
     */
    public final android.view.View separator;

    /**
     * The separator comes second here even though it is declared last among the fields; bind
     * passes its arguments in this constructor order.
     */
    public ProfilePointDetailBinding(androidx.cardview.widget.CardView rootView, View separator,
            BpStatusBinding amount, com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoDashboard dashboard,
            android.widget.LinearLayout detailsButton,
            com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoExpiration expiration,
            com.airbnb.lottie.LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.separator = separator;
        this.amount = amount;
        this.dashboard = dashboard;
        this.detailsButton = detailsButton;
        this.expiration = expiration;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    public static ProfilePointDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true, a non-null parent
        // is required for the addView call.
        View root = inflater.inflate(R.layout.list_item_profile_point_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfilePointDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bpPointStatusButtonSeparator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.bpStatusPointAmount;
            View amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            // The amount view is bound to its nested binding as soon as it is found, before the
            // remaining lookups run.
            BpStatusBinding binding_amount = BpStatusBinding.bind(amount);
            id = R.id.bpStatusPointDashboard;
            com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoDashboard dashboard = ViewBindings.findChildViewById(rootView, id);
            if (dashboard == null) {
                break missingId;
            }
            id = R.id.bpStatusPointDetailsButton;
            android.widget.LinearLayout detailsButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) {
                break missingId;
            }
            id = R.id.bpStatusPointExpiration;
            com.lorberix.mea.pegasus.ui.common.pointinfo.PointInfoExpiration expiration = ViewBindings.findChildViewById(rootView, id);
            if (expiration == null) {
                break missingId;
            }
            id = R.id.emptyStateLoadingAnimationView;
            com.airbnb.lottie.LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root passed in is not a CardView.
            return new ProfilePointDetailBinding((androidx.cardview.widget.CardView) rootView, separator, binding_amount, dashboard, detailsButton, expiration, loadingAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
