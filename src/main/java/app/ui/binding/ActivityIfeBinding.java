/*
 * Binds the activity_ife layout: a LinearLayout root holding a fragment container, an included
 * total-amount layout and a campaign view. inflate creates the tree without attaching it, attaches
 * it if asked, and hands it to bind. bind resolves the three children in order and fails with a
 * NullPointerException that names the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.renbefen.pegasus.R;

public final class ActivityIfeBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout fragmentContainer;
    public final SasCampaignView sasCampaignView;
    public final BookingTotalAmountBinding totalAmountBinding;
    public final LinearLayout rootView;

    public static ActivityIfeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public ActivityIfeBinding(LinearLayout linearLayout, FrameLayout frameLayout, BookingTotalAmountBinding bookingTotalAmountBinding, SasCampaignView campaignView) {
        this.rootView = linearLayout;
        this.fragmentContainer = frameLayout;
        this.totalAmountBinding = bookingTotalAmountBinding;
        this.sasCampaignView = campaignView;
    }

    public static ActivityIfeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false makes the call return the layout root so bind can cast it; attaching
        // happens only through addView, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.activity_ife, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityIfeBinding bind(View view) {
        int i = R.id.activitySsrFrameLayoutFragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.activitySsrLayoutTotalAmount;
            // The total-amount child is an included layout, so it is found as a plain View and
            // then wrapped by its own binding class.
            View totalAmountView = ViewBindings.findChildViewById(view, i);
            if (totalAmountView != null) {
                // This nested bind runs before the campaign view is looked up, so if it throws,
                // that happens ahead of any missing-campaign-view error.
                BookingTotalAmountBinding bind = BookingTotalAmountBinding.bind(totalAmountView);
                i = R.id.activitySsrSasCampaignView;
                SasCampaignView campaignView = (SasCampaignView) ViewBindings.findChildViewById(view, i);
                if (campaignView != null) {
                    // Arguments go in the order root, container, total amount, campaign view, and
                    // the constructor stores each one in the matching field.
                    return new ActivityIfeBinding((LinearLayout) view, frameLayout, bind, campaignView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
