/*
 * Binds a LinearLayout screen made of a nested upgrade-recommendation binding, a title row with
 * two text views, a list container with tabs and a ViewPager, and an error view inside a
 * ScrollView. bind checks nine children in a fixed order. The first is resolved through the nested
 * binding's own bind. The rest are direct lookups, and a failure anywhere names the first missing
 * ID. inflate creates the layout and passes its root to bind, so both entry points use the same
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MealBinding implements ViewBinding {
    /**
     * This field holds a nested binding object rather than a view, built from the included child
     * view.
     */
    public final LayoutPrivoNexAdvantageBinding upgradeRecommendation;
    public final LinearLayout listContainer;
    public final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final PGSTextView portTitle;
    public final PGSTextView wayTitle;
    public final ScrollView errorContainer;
    public final PGSErrorView errorView;
    public final LinearLayout titleLayout;
    public final ViewPager viewPager;

    public MealBinding(LinearLayout rootLayout, LayoutPrivoNexAdvantageBinding upgradeRecommendation, LinearLayout titleLayout, LinearLayout listContainer, TabLayout tabLayout, PGSTextView portTitle, PGSTextView wayTitle, ScrollView errorContainer, PGSErrorView errorView, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.upgradeRecommendation = upgradeRecommendation;
        this.titleLayout = titleLayout;
        this.listContainer = listContainer;
        this.tabLayout = tabLayout;
        this.portTitle = portTitle;
        this.wayTitle = wayTitle;
        this.errorContainer = errorContainer;
        this.errorView = errorView;
        this.viewPager = viewPager;
    }

    public static MealBinding bind(View view) {
        // i starts at the included view's ID, so it is the ID reported if that view is absent.
        // Past that point, the later IDs are tracked in childId.
        int i = R.id.fragment_meal_layout_bundle_upgrade_recommendation;
        View upgradeRecommendationView = ViewBindings.findChildViewById(view, R.id.fragment_meal_layout_bundle_upgrade_recommendation);
        if (upgradeRecommendationView != null) {
            // The nested bind runs before any other child is looked up, so it applies its own
            // checks to the included view first.
            LayoutPrivoNexAdvantageBinding upgradeRecommendation = LayoutPrivoNexAdvantageBinding.bind(upgradeRecommendationView);
            // childId is set to each ID just before its lookup. For example, if everything up to
            // the tab layout exists but the port title is missing, childId holds the port title ID
            // when the nested checks unwind.
            int childId = R.id.fragment_meal_linear_layout_title;
            LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fragment_meal_linear_layout_title);
            if (titleLayout != null) {
                childId = R.id.fragment_meal_list_container;
                LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fragment_meal_list_container);
                if (listContainer != null) {
                    childId = R.id.fragment_meal_tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.fragment_meal_tab_layout);
                    if (tabLayout != null) {
                        childId = R.id.fragment_meal_text_view_title_port;
                        PGSTextView portTitle = (PGSTextView) ViewBindings.findChildViewById(view, R.id.fragment_meal_text_view_title_port);
                        if (portTitle != null) {
                            childId = R.id.fragment_meal_text_view_title_way;
                            PGSTextView wayTitle = (PGSTextView) ViewBindings.findChildViewById(view, R.id.fragment_meal_text_view_title_way);
                            if (wayTitle != null) {
                                childId = R.id.fragment_meal_view_error_container;
                                ScrollView errorContainer = (ScrollView) ViewBindings.findChildViewById(view, R.id.fragment_meal_view_error_container);
                                if (errorContainer != null) {
                                    childId = R.id.fragment_meal_view_error_view;
                                    PGSErrorView errorView = (PGSErrorView) ViewBindings.findChildViewById(view, R.id.fragment_meal_view_error_view);
                                    if (errorView != null) {
                                        childId = R.id.fragment_meal_view_pager;
                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.fragment_meal_view_pager);
                                        if (viewPager != null) {
                                            // The root view is cast to LinearLayout only here,
                                            // after every child has been found.
                                            return new MealBinding((LinearLayout) view, upgradeRecommendation, titleLayout, listContainer, tabLayout, portTitle, wayTitle, errorContainer, errorView, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when the included view existed but a later child did not.
            // Copying childId into i makes the message name that later child instead of the
            // included view.
            i = childId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MealBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params without attaching, and addView runs only when asked,
        // which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_meal, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        // getRoot returns the same view that bind received and cast.
        return this.rootLayout;
    }
}
