/*
 * Gives typed references to the views of the activity_filter layout. A caller either inflates the
 * layout with one of the two inflate methods, which both end in bind, or passes an already
 * inflated root to bind directly. bind checks eighteen child ids in a fixed order. It builds the
 * binding only when all of them are found; otherwise it throws a NullPointerException naming the
 * first id that was not found. The resulting object holds no state beyond the final view
 * references it captures at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.payment.currency.CurrencySelectionView;
import com.renbefen.pegasus.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and is assigned once in the constructor.
 */
public final class ActivityFilterBinding implements ViewBinding {
    /**
     * When the instance comes from bind, this field and every other view field below are non-null,
     * because bind constructs the binding only after all eighteen lookups succeed.
     */
    public final PGSButton approveSelectionButton;
    public final PGSButton approveSelectionAlternateButton;
    public final PGSButton clearFilterButton;
    public final FrameLayout currencyContainer;
    public final CurrencySelectionView currencySelection;
    /**
     * Typed as plain View, so bind stores whatever view carries the divider id without a cast, and
     * no class check applies to it.
     */
    public final View divider;
    public final LinearLayout flexibleSearchButtonContainer;
    public final LinearLayout listingContainer;
    public final PGSRadioButton sortByArrivalRadioButton;
    public final PGSRadioButton sortByDepartureRadioButton;
    public final PGSRadioButton sortByPriceRadioButton;
    public final RadioGroup sortingOptionsGroup;
    public final PGSRecyclerView filterRecyclerView;
    public final ScrollView filterScrollView;
    public final LinearLayout sortingAreaContainer;
    public final PGSTextView clearFilterTextView;
    public final PGSTextView filterLabelTextView;
    public final PGSTextView sortLabelTextView;
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it, and every other field was
     * found beneath it.
     */
    public final LinearLayout rootView;

    /**
     * Parameters follow bind's lookup order, with rootView first. The constructor only stores them
     * and checks nothing, so the non-null guarantee holds only for instances built by bind.
     */
    public ActivityFilterBinding(LinearLayout rootView, PGSButton approveSelectionButton, PGSButton approveSelectionAlternateButton, PGSButton clearFilterButton, FrameLayout currencyContainer, CurrencySelectionView currencySelection, View divider, LinearLayout flexibleSearchButtonContainer, LinearLayout listingContainer, PGSRadioButton sortByArrivalRadioButton, PGSRadioButton sortByDepartureRadioButton, PGSRadioButton sortByPriceRadioButton, RadioGroup sortingOptionsGroup, PGSRecyclerView filterRecyclerView, ScrollView filterScrollView, LinearLayout sortingAreaContainer, PGSTextView clearFilterTextView, PGSTextView filterLabelTextView, PGSTextView sortLabelTextView) {
        this.rootView = rootView;
        this.approveSelectionButton = approveSelectionButton;
        this.approveSelectionAlternateButton = approveSelectionAlternateButton;
        this.clearFilterButton = clearFilterButton;
        this.currencyContainer = currencyContainer;
        this.currencySelection = currencySelection;
        this.divider = divider;
        this.flexibleSearchButtonContainer = flexibleSearchButtonContainer;
        this.listingContainer = listingContainer;
        this.sortByArrivalRadioButton = sortByArrivalRadioButton;
        this.sortByDepartureRadioButton = sortByDepartureRadioButton;
        this.sortByPriceRadioButton = sortByPriceRadioButton;
        this.sortingOptionsGroup = sortingOptionsGroup;
        this.filterRecyclerView = filterRecyclerView;
        this.filterScrollView = filterScrollView;
        this.sortingAreaContainer = sortingAreaContainer;
        this.clearFilterTextView = clearFilterTextView;
        this.filterLabelTextView = filterLabelTextView;
        this.sortLabelTextView = sortLabelTextView;
    }

    /**
     * Narrows the return type to LinearLayout so callers get the concrete root type without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Form with no parent: the root gets no layout parameters from a parent and is not attached
     * anywhere, so the caller must place getRoot into a hierarchy itself.
     */
    public static ActivityFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when z is true. The parent is still used to create
        // layout parameters for the root, attaching is done by the explicit addView below, and
        // root is always the inflated layout's top view rather than the parent.
        View root = layoutInflater.inflate(R.layout.activity_filter, viewGroup, false);
        // When z is true, viewGroup must be non-null, since addView is called on it; the
        // one-argument inflate passes z as false, so its null parent is never touched.
        if (z) {
            viewGroup.addView(root);
        }
        // bind runs after any attach, so in either case the lookups search beneath the freshly
        // inflated root.
        return bind(root);
    }

    /**
     * Resolves each required child beneath view with ViewBindings.findChildViewById, nesting each
     * lookup inside the previous non-null check so the chain stops at the first id that is not
     * found. The cast of view to LinearLayout at construction throws ClassCastException for any
     * other root class, and each child cast does the same if the found view is of another class.
     */
    public static ActivityFilterBinding bind(View view) {
        // i tracks the id being looked up so a missing view can be named in the error
        int i = R.id.activityFilterButtonApproveSelection;
        // Example: if the first four lookups succeed but the currency selection view is absent, i
        // holds R.id.activityFilterCurrencySelection when control falls through to the throw, and
        // the message names that resource; later ids are never checked, so only the first absent
        // view is reported.
        PGSButton approveSelectionButton = (PGSButton) ViewBindings.findChildViewById(view, i);
        if (approveSelectionButton != null) {
            i = R.id.activityFilterButtonApproveSelectionAlternate;
            PGSButton approveSelectionAlternateButton = (PGSButton) ViewBindings.findChildViewById(view, i);
            if (approveSelectionAlternateButton != null) {
                i = R.id.activityFilterButtonClearFilterButton;
                PGSButton clearFilterButton = (PGSButton) ViewBindings.findChildViewById(view, i);
                if (clearFilterButton != null) {
                    i = R.id.activityFilterCurrencyContainer;
                    FrameLayout currencyContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (currencyContainer != null) {
                        i = R.id.activityFilterCurrencySelection;
                        CurrencySelectionView currencySelection = (CurrencySelectionView) ViewBindings.findChildViewById(view, i);
                        if (currencySelection != null) {
                            i = R.id.activityFilterDivider;
                            View divider = ViewBindings.findChildViewById(view, i);
                            if (divider != null) {
                                i = R.id.activityFilterFlexibleSearchButtonContainer;
                                LinearLayout flexibleSearchButtonContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (flexibleSearchButtonContainer != null) {
                                    i = R.id.activityFilterListingContainer;
                                    LinearLayout listingContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (listingContainer != null) {
                                        i = R.id.activityFilterRadioButtonSortingOptionsByArrival;
                                        PGSRadioButton sortByArrivalRadioButton = (PGSRadioButton) ViewBindings.findChildViewById(view, i);
                                        if (sortByArrivalRadioButton != null) {
                                            i = R.id.activityFilterRadioButtonSortingOptionsByDeparture;
                                            PGSRadioButton sortByDepartureRadioButton = (PGSRadioButton) ViewBindings.findChildViewById(view, i);
                                            if (sortByDepartureRadioButton != null) {
                                                i = R.id.activityFilterRadioButtonSortingOptionsByPrice;
                                                PGSRadioButton sortByPriceRadioButton = (PGSRadioButton) ViewBindings.findChildViewById(view, i);
                                                if (sortByPriceRadioButton != null) {
                                                    i = R.id.activityFilterRadioGroupSortingOptions;
                                                    RadioGroup sortingOptionsGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                                    if (sortingOptionsGroup != null) {
                                                        i = R.id.activityFilterRecyclerViewFilter;
                                                        PGSRecyclerView filterRecyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(view, i);
                                                        if (filterRecyclerView != null) {
                                                            i = R.id.activityFilterScrollView;
                                                            ScrollView filterScrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                                                            if (filterScrollView != null) {
                                                                i = R.id.activityFilterSortingAreaContainer;
                                                                LinearLayout sortingAreaContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (sortingAreaContainer != null) {
                                                                    i = R.id.activityFilterTextViewClearFilter;
                                                                    PGSTextView clearFilterTextView = (PGSTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (clearFilterTextView != null) {
                                                                        i = R.id.activityFilterTextViewFilterLabel;
                                                                        PGSTextView filterLabelTextView = (PGSTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (filterLabelTextView != null) {
                                                                            i = R.id.activityFilterTextViewSortLabel;
                                                                            PGSTextView sortLabelTextView = (PGSTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (sortLabelTextView != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null; the cast of view to LinearLayout happens
                                                                                // here, after the child checks.
                                                                                return new ActivityFilterBinding((LinearLayout) view, approveSelectionButton, approveSelectionAlternateButton, clearFilterButton, currencyContainer, currencySelection, divider, flexibleSearchButtonContainer, listingContainer, sortByArrivalRadioButton, sortByDepartureRadioButton, sortByPriceRadioButton, sortingOptionsGroup, filterRecyclerView, filterScrollView, sortingAreaContainer, clearFilterTextView, filterLabelTextView, sortLabelTextView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup leaves the nested ifs and reaches this line. getResourceName turns the
        // id held in i into its resource name, so the message names a layout id rather than a raw
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
