/*
 * Binds a layout whose CoordinatorLayout root holds a swipe-refresh layout, a FrameLayout
 * container and three included layouts. bind looks up the five ids in order, wraps each include in
 * its own binding class right after finding it, and throws naming the first absent id. inflate
 * creates the view unattached and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TorreNorMainBinding implements ViewBinding {
    /**
     * This is the binding of the included layoutTorreNorBottomSheet view. It is separate from
     * bottomSheetContainer, the plain FrameLayout found by its own id.
     */
    public final LinearLayoutBinding bottomSheet;
    public final FrameLayout bottomSheetContainer;
    public final TorreNorDetailBinding detailContainer;
    public final LayoutTorreNorErrorViewBinding errorView;
    public final CoordinatorLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Parameter order differs from field order: the two include bindings come before the
     * swipe-refresh layout, and the bottom-sheet binding comes before its FrameLayout container.
     */
    public TorreNorMainBinding(
        CoordinatorLayout coordinatorLayout,
        TorreNorDetailBinding torreNorDetailBinding,
        LayoutTorreNorErrorViewBinding layoutTorreNorErrorViewBinding,
        SwipeRefreshLayout swipeRefreshLayout2,
        LinearLayoutBinding linearLayoutBinding,
        FrameLayout frameLayout
    ) {
        this.root = coordinatorLayout;
        this.detailContainer = torreNorDetailBinding;
        this.errorView = layoutTorreNorErrorViewBinding;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.bottomSheet = linearLayoutBinding;
        this.bottomSheetContainer = frameLayout;
    }

    public static TorreNorMainBinding bind(View view) {
        int i = R.id.fragmentTorreNorMainDetailContainer;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.fragmentTorreNorMainDetailContainer);
        if (findChildViewById != null) {
            // Each include is bound as soon as it is found. If that nested bind throws, its
            // exception replaces the one built below and later ids are never checked.
            TorreNorDetailBinding bind = TorreNorDetailBinding.bind(findChildViewById);
            i = R.id.fragment_travel_assistant_main_error_view;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.fragment_travel_assistant_main_error_view);
            if (findChildViewById2 != null) {
                LayoutTorreNorErrorViewBinding bind2 = LayoutTorreNorErrorViewBinding.bind(findChildViewById2);
                i = R.id.fragmentTorreNorMainSwipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.fragmentTorreNorMainSwipeRefreshLayout);
                if (swipeRefreshLayout2 != null) {
                    i = R.id.layoutTorreNorBottomSheet;
                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.layoutTorreNorBottomSheet);
                    if (findChildViewById3 != null) {
                        LinearLayoutBinding bind3 = LinearLayoutBinding.bind(findChildViewById3);
                        i = R.id.layoutTorreNorBottomSheetContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layoutTorreNorBottomSheetContainer);
                        if (frameLayout != null) {
                            // The cast to CoordinatorLayout happens only after every lookup has
                            // succeeded.
                            return new TorreNorMainBinding((CoordinatorLayout) view, bind, bind2, swipeRefreshLayout2, bind3, frameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TorreNorMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added only when asked; the returned root is the same
        // view either way.
        View inflate = layoutInflater.inflate(R.layout.fragment_travel_assistant_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
