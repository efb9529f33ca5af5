/*
 * Binds fragment_search_pnr: a NestedScrollView root plus fourteen children found by id, among
 * them an error view, a history search view, a search view, a recycler, a login fragment
 * container, and views for stored barcodes and top info. The short inflate overload passes no
 * parent to the long one. The long overload inflates detached, attaches when asked and ends in
 * bind. bind looks up the fourteen ids in a fixed order and builds the instance only when every
 * view is found. The first absent view ends the search with a NullPointerException naming it, and
 * the root is stored twice, as rootScrollView and scrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSPnrSearchView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.lorberix.mea.pegasus.ui.common.historysearch.PGSHistorySearchView;
import com.renbefen.pegasus.R;

public final class ObteMexBinding implements ViewBinding {
    @NonNull
    public final CardView storedBarcodesCard;

    @NonNull
    public final PGSErrorView errorView;

    @NonNull
    public final PGSHistorySearchView historySearchView;

    @NonNull
    public final PGSImageView storedBarcodesChevron;

    @NonNull
    public final PGSImageView storedBarcodesQr;

    /**
     * Assigned from a lookup as FrameLayout, so the view under that id must be a FrameLayout or a
     * subtype, or a ClassCastException follows.
     */
    @NonNull
    public final FrameLayout loginFragmentContainer;

    @NonNull
    public final LinearLayout topInfoLayout;

    /**
     * Root returned by getRoot, filled from the constructor's rootView argument.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    /**
     * When built by bind this is the same object as rootScrollView, because bind fills it by
     * casting the root rather than by an id lookup.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final PGSRecyclerView recyclerView;

    @NonNull
    public final PGSPnrSearchView searchView;

    @NonNull
    public final PGSTextView noInternetText;

    @NonNull
    public final PGSTextView storedBarcodesText;

    @NonNull
    public final PGSTextView storedBarcodesTitle;

    @NonNull
    public final PGSTextView topInfoText;

    /**
     * The lookup result is assigned as PGSImageView, so the view under this id must be one or a
     * ClassCastException follows.
     */
    @NonNull
    public final PGSImageView topInfoEmptyIcon;

    /**
     * Keeps each reference as given; the root arrives as rootView and fills rootScrollView, while
     * scrollView is a separate parameter that bind fills with the same root.
     */
    public ObteMexBinding(@NonNull NestedScrollView rootView, @NonNull CardView storedBarcodesCard,
            @NonNull PGSErrorView errorView, @NonNull PGSHistorySearchView historySearchView,
            @NonNull PGSImageView storedBarcodesChevron, @NonNull PGSImageView storedBarcodesQr,
            @NonNull FrameLayout loginFragmentContainer, @NonNull LinearLayout topInfoLayout,
            @NonNull NestedScrollView scrollView, @NonNull PGSRecyclerView recyclerView,
            @NonNull PGSPnrSearchView searchView, @NonNull PGSTextView noInternetText,
            @NonNull PGSTextView storedBarcodesText, @NonNull PGSTextView storedBarcodesTitle,
            @NonNull PGSTextView topInfoText, @NonNull PGSImageView topInfoEmptyIcon) {
        this.rootScrollView = rootView;
        this.storedBarcodesCard = storedBarcodesCard;
        this.errorView = errorView;
        this.historySearchView = historySearchView;
        this.storedBarcodesChevron = storedBarcodesChevron;
        this.storedBarcodesQr = storedBarcodesQr;
        this.loginFragmentContainer = loginFragmentContainer;
        this.topInfoLayout = topInfoLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.noInternetText = noInternetText;
        this.storedBarcodesText = storedBarcodesText;
        this.storedBarcodesTitle = storedBarcodesTitle;
        this.topInfoText = topInfoText;
        this.topInfoEmptyIcon = topInfoEmptyIcon;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ObteMexBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false keep the root unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObteMexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root, which bind expects;
        // attaching is done by hand below, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_pnr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObteMexBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A missing child breaks out with id still holding its id. If the search view is absent,
        // for example, the eight lookups before it have passed and its id is reported.
        missingId: {
            id = R.id.fragment_search_pnr_card_view_stored_barcodes;
            CardView storedBarcodesCard = ViewBindings.findChildViewById(rootView, id);
            if (storedBarcodesCard == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_error_view;
            PGSErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_history_search_view;
            PGSHistorySearchView historySearchView = ViewBindings.findChildViewById(rootView, id);
            if (historySearchView == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_image_view_stored_barcodes_chevron;
            PGSImageView storedBarcodesChevron = ViewBindings.findChildViewById(rootView, id);
            if (storedBarcodesChevron == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_image_view_stored_barcodes_qr;
            PGSImageView storedBarcodesQr = ViewBindings.findChildViewById(rootView, id);
            if (storedBarcodesQr == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_layout_login_fragment_container;
            FrameLayout loginFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginFragmentContainer == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_layout_view_top_info;
            LinearLayout topInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (topInfoLayout == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds the top info layout's id. The cast throws
            // ClassCastException for a root that is not a NestedScrollView before the remaining
            // lookups run.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.fragment_search_pnr_recycler_view;
            PGSRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_search_view;
            PGSPnrSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_text_view_no_internet_connection;
            PGSTextView noInternetText = ViewBindings.findChildViewById(rootView, id);
            if (noInternetText == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_text_view_stored_barcodes_text;
            PGSTextView storedBarcodesText = ViewBindings.findChildViewById(rootView, id);
            if (storedBarcodesText == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_text_view_stored_barcodes_title;
            PGSTextView storedBarcodesTitle = ViewBindings.findChildViewById(rootView, id);
            if (storedBarcodesTitle == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_text_view_top_info;
            PGSTextView topInfoText = ViewBindings.findChildViewById(rootView, id);
            if (topInfoText == null) {
                break missingId;
            }

            id = R.id.fragment_search_pnr_text_view_top_info_empty_icon;
            PGSImageView topInfoEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (topInfoEmptyIcon == null) {
                break missingId;
            }

            // Casts the root a second time, so the same object is passed as both rootView and
            // scrollView.
            return new ObteMexBinding((NestedScrollView) rootView, storedBarcodesCard, errorView,
                    historySearchView, storedBarcodesChevron, storedBarcodesQr,
                    loginFragmentContainer, topInfoLayout, scrollView, recyclerView, searchView,
                    noInternetText, storedBarcodesText, storedBarcodesTitle, topInfoText,
                    topInfoEmptyIcon);
        }
        // Resolves the kept id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
