/*
 * Binds the activity_checkin_summary layout: a ConstraintLayout root with a recycler view, a
 * total-amount container, a terms ComposeView and two included layouts that get their own
 * bindings. bind looks up the five ids one after another and stops at the first missing one. Each
 * included layout is bound as soon as it is found, before the next lookup. Both inflate overloads
 * end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckinSummaryBinding implements ViewBinding {
    public final FrameLayout containerTotalAmount;
    public final PGSRecyclerView recyclerView;
    public final ConstraintLayout root;
    public final LayoutToolbarBinding toolbarBinding;
    public final BookingTotalAmountBinding totalAmountBinding;
    public final ComposeView termsComposeView;

    /**
     * Parameters arrive in a different order from the field declarations: the total-amount binding
     * is third and the toolbar binding fifth.
     */
    public CheckinSummaryBinding(
        ConstraintLayout constraintLayout,
        FrameLayout frameLayout,
        BookingTotalAmountBinding totalAmountBinding2,
        PGSRecyclerView pGSRecyclerView,
        LayoutToolbarBinding layoutToolbarBinding,
        ComposeView composeView
    ) {
        this.root = constraintLayout;
        this.containerTotalAmount = frameLayout;
        this.totalAmountBinding = totalAmountBinding2;
        this.recyclerView = pGSRecyclerView;
        this.toolbarBinding = layoutToolbarBinding;
        this.termsComposeView = composeView;
    }

    public static CheckinSummaryBinding bind(View view) {
        int i = R.id.activityCheckInSummaryLayoutContainerTotalAmount;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.activityCheckInSummaryLayoutContainerTotalAmount);
        if (frameLayout != null) {
            i = R.id.activityCheckInSummaryLayoutTotalAmount;
            // The total-amount include is looked up as a plain View and wrapped with
            // BookingTotalAmountBinding.bind. A failure inside that nested bind propagates with
            // its own message instead of the one built below.
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.activityCheckInSummaryLayoutTotalAmount);
            if (findChildViewById != null) {
                BookingTotalAmountBinding bind = BookingTotalAmountBinding.bind(findChildViewById);
                i = R.id.activityCheckInSummaryRecyclerview;
                PGSRecyclerView pGSRecyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(view, R.id.activityCheckInSummaryRecyclerview);
                if (pGSRecyclerView != null) {
                    i = R.id.layout_toolbar_toolbar;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.layout_toolbar_toolbar);
                    if (findChildViewById2 != null) {
                        LayoutToolbarBinding bind2 = LayoutToolbarBinding.bind(findChildViewById2);
                        i = R.id.termsAndConditionsComposeView;
                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.termsAndConditionsComposeView);
                        if (composeView != null) {
                            // The cast to ConstraintLayout runs last, so a root of another type
                            // fails only after all five children are found.
                            return new CheckinSummaryBinding((ConstraintLayout) view, frameLayout, bind, pGSRecyclerView, bind2, composeView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * This form has no parent: nothing is attached and no parent layout params are applied.
     */
    public static CheckinSummaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CheckinSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is applied by the addView call below, not by LayoutInflater, so the
        // returned binding's root is the inflated view in both cases.
        View inflate = layoutInflater.inflate(R.layout.activity_checkin_summary, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
