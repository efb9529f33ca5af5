/*
 * Gives typed access to the views of the activity_meal layout through final fields, so callers
 * need no repeated lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind finds five required children by ID, wraps the total-amount child in its own binding class
 * and then calls the constructor. A missing child stops binding with an exception that names its
 * resource ID, and once built the binding's references never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class ActivityMealBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.RelativeLayout rootView;

    public final com.lorberix.mea.pegasus.ui.common.SasCampaignView sasCampaign;

    public final com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView misaNo;

    public final android.widget.FrameLayout fragmentContainer;

    public final com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager viewPager;

    /**
     * This holds the nested binding built from the view with ID activitySsrLayoutTotalAmount, not
     * the raw view itself.
     */
    public final BookingTotalAmountBinding totalAmount;

    /**
     * Parameters come in a different order from the fields above, so the call in bind must pass
     * its arguments positionally in this order.
     */
    public ActivityMealBinding(android.widget.RelativeLayout rootView,
            com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView misaNo,
            com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager viewPager,
            android.widget.FrameLayout fragmentContainer, BookingTotalAmountBinding totalAmount,
            com.lorberix.mea.pegasus.ui.common.SasCampaignView sasCampaign) {
        this.rootView = rootView;
        this.misaNo = misaNo;
        this.viewPager = viewPager;
        this.fragmentContainer = fragmentContainer;
        this.totalAmount = totalAmount;
        this.sasCampaign = sasCampaign;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMealBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityMealBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent while this method decides on attachment itself; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_meal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMealBinding bind(View rootView) {
        int id;
        // The label lets each failed lookup jump straight to the error path, and id always holds
        // the ID of the lookup that failed, so the first missing view in this order is the one
        // reported.
        missingId: {
            id = R.id.activityMealMisaNoView;
            com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView misaNo = ViewBindings.findChildViewById(rootView, id);
            if (misaNo == null) {
                break missingId;
            }
            id = R.id.activityMealViewPager;
            com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.activitySsrFrameLayoutFragmentContainer;
            android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.activitySsrLayoutTotalAmount;
            View totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }
            BookingTotalAmountBinding binding_totalAmount = BookingTotalAmountBinding.bind(totalAmount);
            id = R.id.activitySsrSasCampaignView;
            com.lorberix.mea.pegasus.ui.common.SasCampaignView sasCampaign = ViewBindings.findChildViewById(rootView, id);
            if (sasCampaign == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
            return new ActivityMealBinding((android.widget.RelativeLayout) rootView, misaNo, viewPager, fragmentContainer, binding_totalAmount, sasCampaign);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
