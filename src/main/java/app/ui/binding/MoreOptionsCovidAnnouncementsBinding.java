/*
 * Wraps the COVID announcements fragment layout, whose only required child is a recycler view.
 * inflate builds R.layout.fragment_more_options_covid_announcements, optionally adds it to parent,
 * and passes it to bind. bind casts the root to LinearLayout and throws a NullPointerException
 * with the resource name when the recycler view is absent.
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

public final class MoreOptionsCovidAnnouncementsBinding implements ViewBinding {
    public final LinearLayout root;
    public final PGSRecyclerView fragmentMoreOptionsCovidAnnouncementsRecyclerView;

    public MoreOptionsCovidAnnouncementsBinding(LinearLayout root,
            PGSRecyclerView fragmentMoreOptionsCovidAnnouncementsRecyclerView) {
        this.root = root;
        this.fragmentMoreOptionsCovidAnnouncementsRecyclerView = fragmentMoreOptionsCovidAnnouncementsRecyclerView;
    }

    public static MoreOptionsCovidAnnouncementsBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout is created detached, and the caller attaches getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    public static MoreOptionsCovidAnnouncementsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; it is done by the explicit addView below, so
        // bind always receives the layout's own root. A null parent with attachToParent true would
        // throw there.
        View root = inflater.inflate(R.layout.fragment_more_options_covid_announcements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreOptionsCovidAnnouncementsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentMoreOptionsCovidAnnouncementsRecyclerView;
            PGSRecyclerView recyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(rootView, R.id.fragmentMoreOptionsCovidAnnouncementsRecyclerView);
            if (recyclerView != null) {
                // The root must be a LinearLayout for this cast to succeed.
                return new MoreOptionsCovidAnnouncementsBinding((LinearLayout) rootView, recyclerView);
            }
            // Only reached when the recycler view lookup returned null.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
