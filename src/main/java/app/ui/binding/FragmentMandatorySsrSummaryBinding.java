/*
 * Binds the fragment_mandatory_ssr_summary layout: a LinearLayout root that holds an action button
 * and a list. bind looks up the button first and then the recycler view. It returns a binding only
 * when both exist, and otherwise it throws an exception that names the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

public final class FragmentMandatorySsrSummaryBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final PGSButton actionButton;

    public final PGSRecyclerView recyclerView;

    /**
     * Arguments follow the same order as the lookups in bind.
     */
    public FragmentMandatorySsrSummaryBinding(android.widget.LinearLayout rootView,
            PGSButton actionButton, PGSRecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMandatorySsrSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params while attachment is left to the attachToParent
        // check, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.fragment_mandatory_ssr_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMandatorySsrSummaryBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out reports exactly the
        // view that was absent; for example, a layout missing only the list reports
        // mandatorySsrSummaryFragmentRecyclerView.
        missingId: {
            id = R.id.mandatorySsrSummaryFragmentButtonAction;
            PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.mandatorySsrSummaryFragmentRecyclerView;
            PGSRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentMandatorySsrSummaryBinding((android.widget.LinearLayout) rootView, actionButton, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
