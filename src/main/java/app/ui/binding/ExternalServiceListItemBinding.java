/*
 * Binds the external service list item, a LinearLayout root wrapping a single PGSRecyclerView.
 * inflate builds the item and bind resolves the recycler view, so callers get both the root and
 * the list in one object.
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

public final class ExternalServiceListItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final PGSRecyclerView recyclerView;

    public ExternalServiceListItemBinding(LinearLayout rootView, PGSRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static ExternalServiceListItemBinding bind(View view) {
        // With only one required child, the id is written out directly in the lookup and in the
        // error message instead of being kept in a variable. When the recycler view is absent, the
        // message names that id.
        PGSRecyclerView recyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(view, R.id.list_item_external_service_list_recycler_view);
        if (recyclerView != null) {
            return new ExternalServiceListItemBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_item_external_service_list_recycler_view)));
    }

    public static ExternalServiceListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the item root itself; adding it to viewGroup is left to the
        // attachToParent check.
        View view = layoutInflater.inflate(R.layout.list_item_external_service_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
