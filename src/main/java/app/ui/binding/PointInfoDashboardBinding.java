/*
 * Binds the point info dashboard layout under a ConstraintLayout root. Its children are two arrow
 * cards, an info RelativeLayout, a RecyclerView, a switch with its shadow layout, and a title.
 * inflate creates the layout unattached and passes it to bind, which looks up the seven children
 * in order and only then casts the root. The root is kept in a field named root rather than
 * rootView, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberix.mea.pegasus.ui.common.PGSSwitchView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.ShadowLayout;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PointInfoDashboardBinding implements ViewBinding {
    public final CardView arrowLeftCard;
    public final CardView arrowRightCard;
    public final RelativeLayout infoLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final PGSSwitchView switchView;
    public final ShadowLayout switchViewShadowLayout;
    public final PGSTextView title;

    public PointInfoDashboardBinding(ConstraintLayout constraintLayout, CardView cardView, CardView cardView2, RelativeLayout relativeLayout, RecyclerView recyclerView2, PGSSwitchView switchView, ShadowLayout shadowLayout, PGSTextView textView) {
        this.root = constraintLayout;
        this.arrowLeftCard = cardView;
        this.arrowRightCard = cardView2;
        this.infoLayout = relativeLayout;
        this.recyclerView = recyclerView2;
        this.switchView = switchView;
        this.switchViewShadowLayout = shadowLayout;
        this.title = textView;
    }

    /**
     * Lookups run left card, right card, info layout, recycler, switch, shadow layout, title; i is
     * updated before each so a missing view is named in the exception, e.g. a missing switch
     * leaves i at bpPointDashboardSwitchView.
     */
    public static PointInfoDashboardBinding bind(View view) {
        int i = R.id.bpPointDashboardArrowLeftCard;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.bpPointDashboardArrowLeftCard);
        if (cardView != null) {
            i = R.id.bpPointDashboardArrowRightCard;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.bpPointDashboardArrowRightCard);
            if (cardView2 != null) {
                i = R.id.bpPointDashboardInfoLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bpPointDashboardInfoLayout);
                if (relativeLayout != null) {
                    i = R.id.bpPointDashboardRecyclerView;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.bpPointDashboardRecyclerView);
                    if (recyclerView2 != null) {
                        i = R.id.bpPointDashboardSwitchView;
                        PGSSwitchView switchView = (PGSSwitchView) ViewBindings.findChildViewById(view, R.id.bpPointDashboardSwitchView);
                        if (switchView != null) {
                            i = R.id.bpPointDashboardSwitchViewShadowLayout;
                            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.bpPointDashboardSwitchViewShadowLayout);
                            if (shadowLayout != null) {
                                i = R.id.bpPointDashboardTitle;
                                PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.bpPointDashboardTitle);
                                if (textView != null) {
                                    // The cast to ConstraintLayout comes after all children are
                                    // found, so a missing child is reported before a wrong root
                                    // type would throw ClassCastException.
                                    return new PointInfoDashboardBinding((ConstraintLayout) view, cardView, cardView2, relativeLayout, recyclerView2, switchView, shadowLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false so the root is returned for binding; addView then attaches
     * it when asked, which requires a non-null viewGroup. Only this three-argument form exists
     * here, so callers without a parent pass null and false.
     */
    public static PointInfoDashboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_point_info_dashboard, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
