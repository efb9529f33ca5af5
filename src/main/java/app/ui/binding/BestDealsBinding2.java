/*
 * Binds a LinearLayout root holding a PGSRecyclerView, a plain View used as a skeleton, and a
 * ViewStub for an error state. bind checks the three children in that fixed order and stops at the
 * first one absent, reporting its resource name. inflate creates the layout and always ends in
 * bind, so both entry points apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BestDealsBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;
    public final PGSRecyclerView recyclerView;
    public final View skeletonView;
    public final ViewStub errorStub;

    public BestDealsBinding2(LinearLayout rootLayout, PGSRecyclerView recyclerView, View skeletonView, ViewStub errorStub) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.skeletonView = skeletonView;
        this.errorStub = errorStub;
    }

    public static BestDealsBinding2 bind(View view) {
        // i tracks the ID currently being searched. If the recycler and skeleton exist but the
        // stub does not, i holds the stub ID when the exception is built.
        int i = R.id.fragmentBestDealsRecycler;
        PGSRecyclerView recyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(view, R.id.fragmentBestDealsRecycler);
        if (recyclerView != null) {
            i = R.id.fragmentBestDealsViewSkeleton;
            // The skeleton is kept as a plain View with no cast, so any view type with this ID is
            // accepted.
            View skeletonView = ViewBindings.findChildViewById(view, R.id.fragmentBestDealsViewSkeleton);
            if (skeletonView != null) {
                i = R.id.fragmentBestDealsViewStubError;
                // The ViewStub is stored unexpanded. Its inflated content is not part of this
                // binding.
                ViewStub errorStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.fragmentBestDealsViewStubError);
                if (errorStub != null) {
                    return new BestDealsBinding2((LinearLayout) view, recyclerView, skeletonView, errorStub);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static BestDealsBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null because addView is called on it
        // after inflation.
        View root = layoutInflater.inflate(R.layout.fragment_best_deals, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
