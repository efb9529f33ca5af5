/*
 * Holds direct references to the children of the activity_seat layout under a RelativeLayout root:
 * a NonSwipeableViewPager, a fragment container, the SasCampaignView and the nested total-amount
 * binding. inflate creates the layout and bind resolves each child by id, returning a complete
 * instance or throwing, so callers never receive null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.renbefen.pegasus.R;

public final class ActivitySeatBinding implements androidx.viewbinding.ViewBinding {
    public final SasCampaignView campaignView;
    public final FrameLayout fragmentContainer;
    public final RelativeLayout rootView;
    public final BookingTotalAmountBinding totalAmount;
    public final NonSwipeableViewPager viewPager;

    /**
     * Arguments go in the order root, pager, container, total amount, campaign view, which is the
     * order bind passes them.
     */
    public ActivitySeatBinding(RelativeLayout rootView, NonSwipeableViewPager viewPager, FrameLayout fragmentContainer, BookingTotalAmountBinding totalAmount, SasCampaignView campaignView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.fragmentContainer = fragmentContainer;
        this.totalAmount = totalAmount;
        this.campaignView = campaignView;
    }

    /**
     * Four lookups run in sequence and the first null stops the chain. Because id is updated
     * before each lookup, the exception names exactly that missing view; if only the campaign view
     * is absent, its id is reported.
     */
    public static ActivitySeatBinding bind(View view) {
        int id = R.id.activitySeatViewPager;
        NonSwipeableViewPager viewPager = (NonSwipeableViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (viewPager != null) {
            id = R.id.activitySsrFrameLayoutFragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (fragmentContainer != null) {
                id = R.id.activitySsrLayoutTotalAmount;
                View totalAmountView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (totalAmountView != null) {
                    // Binding the included total-amount layout checks that layout's own children,
                    // so a failure inside it surfaces here before the campaign view is looked up.
                    BookingTotalAmountBinding totalAmount = BookingTotalAmountBinding.bind(totalAmountView);
                    id = R.id.activitySsrSasCampaignView;
                    SasCampaignView campaignView = (SasCampaignView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (campaignView != null) {
                        return new ActivitySeatBinding((RelativeLayout) view, viewPager, fragmentContainer, totalAmount, campaignView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the root's layout_ attributes from the XML are not turned into layout
     * params.
     */
    public static ActivitySeatBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is added to viewGroup only after inflation, never by the inflater itself. A null
     * viewGroup is acceptable only with attachToParent false.
     */
    public static ActivitySeatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_seat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
