/*
 * Binds the fragment_home_page_more_options layout, a LinearLayout root with one PGSRecyclerView
 * child. Both inflate paths create the tree without attaching it and pass it to bind. bind looks
 * up the recycler view and throws a NullPointerException naming its id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

public final class FragmentHomePageMoreOptionsBinding implements ViewBinding {
    public final PGSRecyclerView recyclerView;
    public final LinearLayout rootView;

    /**
     * Uses no parent and no attaching, so the root is returned unattached.
     */
    public static FragmentHomePageMoreOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public FragmentHomePageMoreOptionsBinding(LinearLayout linearLayout, PGSRecyclerView optionsRecyclerView) {
        this.rootView = linearLayout;
        this.recyclerView = optionsRecyclerView;
    }

    /**
     * With attachToRoot true the parent must be non-null, because addView is called on it.
     */
    public static FragmentHomePageMoreOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_page_more_options, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentHomePageMoreOptionsBinding bind(View view) {
        // With only one lookup, the id constant is used directly; there is no tracking variable
        // because the error can name only this id.
        PGSRecyclerView optionsRecyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(view, R.id.fragmentHomePageMoreOptionsRecyclerView);
        if (optionsRecyclerView != null) {
            // The root is cast to LinearLayout; a root of another type raises ClassCastException.
            return new FragmentHomePageMoreOptionsBinding((LinearLayout) view, optionsRecyclerView);
        }
        String resourceName = view.getResources().getResourceName(R.id.fragmentHomePageMoreOptionsRecyclerView);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
