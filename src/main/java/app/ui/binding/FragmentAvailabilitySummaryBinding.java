/*
 * Binds the fragment_availability_summary layout, whose LinearLayout root holds one required
 * RecyclerView. inflate builds the tree and hands its root to bind. bind looks up the list by ID
 * and either returns a binding or throws an exception that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class FragmentAvailabilitySummaryBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentAvailabilitySummaryBinding(android.widget.LinearLayout rootView,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAvailabilitySummaryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false leaves attachment to the flag below; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_availability_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAvailabilitySummaryBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block to the error path, where id still names the
        // view that was not found.
        missingId: {
            id = R.id.fragmentAvailabilityRecyclerViewSelectedFlights;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root passed in is not a LinearLayout.
            return new FragmentAvailabilitySummaryBinding((android.widget.LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
