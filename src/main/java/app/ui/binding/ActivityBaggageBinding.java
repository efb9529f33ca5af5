/*
 * Binds the views of the baggage activity layout into one holder, so callers reach each child
 * through a final field instead of searching by id. The inflate overloads build
 * R.layout.activity_baggage and pass the result to bind. bind looks up each required child in a
 * fixed order and constructs the holder only when every lookup succeeds. The total amount section
 * is wrapped in its own nested BookingTotalAmountBinding. When a child is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager;
import com.lorberix.mea.pegasus.ui.common.SasCampaignView;
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView;
import com.renbefen.pegasus.R;

public final class ActivityBaggageBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout root;
    public final MisaNoView activityBaggageMisaNoView;
    public final NonSwipeableViewPager activityBaggageViewPager;
    public final FrameLayout activitySsrFrameLayoutFragmentContainer;
    public final BookingTotalAmountBinding activitySsrLayoutTotalAmount;
    public final SasCampaignView activitySsrSasCampaignView;

    public ActivityBaggageBinding(RelativeLayout root, MisaNoView activityBaggageMisaNoView,
            NonSwipeableViewPager activityBaggageViewPager, FrameLayout activitySsrFrameLayoutFragmentContainer,
            BookingTotalAmountBinding activitySsrLayoutTotalAmount, SasCampaignView activitySsrSasCampaignView) {
        this.root = root;
        this.activityBaggageMisaNoView = activityBaggageMisaNoView;
        this.activityBaggageViewPager = activityBaggageViewPager;
        this.activitySsrFrameLayoutFragmentContainer = activitySsrFrameLayoutFragmentContainer;
        this.activitySsrLayoutTotalAmount = activitySsrLayoutTotalAmount;
        this.activitySsrSasCampaignView = activitySsrSasCampaignView;
    }

    public static ActivityBaggageBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the layout comes back detached, and the caller must add
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityBaggageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, and the explicit addView below does the attaching. Passing
        // attachToParent true with a null parent would throw at addView.
        View root = inflater.inflate(R.layout.activity_baggage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBaggageBinding bind(View rootView) {
        int id;
        // id is set just before each lookup, so after a failed lookup it holds the id that was
        // missing. For example, if the view pager is absent, id equals
        // R.id.activityBaggageViewPager when control reaches the throw.
        missingId: {
            View totalAmountView;
            id = R.id.activityBaggageMisaNoView;
            MisaNoView misaNoView = (MisaNoView) ViewBindings.findChildViewById(rootView, R.id.activityBaggageMisaNoView);
            if (misaNoView != null) {
                id = R.id.activityBaggageViewPager;
                NonSwipeableViewPager viewPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, R.id.activityBaggageViewPager);
                if (viewPager != null) {
                    id = R.id.activitySsrFrameLayoutFragmentContainer;
                    FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.activitySsrFrameLayoutFragmentContainer);
                    // The assignment inside the condition sets id to the total amount id before
                    // that lookup. If fragmentContainer is null, the && short-circuits and leaves
                    // id at the container id, so each failure still reports its own view.
                    if (fragmentContainer != null && (totalAmountView = ViewBindings.findChildViewById(rootView, (id = R.id.activitySsrLayoutTotalAmount))) != null) {
                        BookingTotalAmountBinding totalAmount = BookingTotalAmountBinding.bind(totalAmountView);
                        id = R.id.activitySsrSasCampaignView;
                        SasCampaignView sasCampaignView = (SasCampaignView) ViewBindings.findChildViewById(rootView, R.id.activitySsrSasCampaignView);
                        if (sasCampaignView != null) {
                            // The root must be a RelativeLayout; any other root type fails here
                            // with ClassCastException rather than the missing view exception.
                            return new ActivityBaggageBinding((RelativeLayout) rootView, misaNoView, viewPager, fragmentContainer, totalAmount, sasCampaignView);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
