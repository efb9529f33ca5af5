/*
 * Binds the list_item_port_selection_header layout, a LinearLayout root with a destinations
 * LinearLayout and two PGSTextViews. inflate creates the tree without attaching it, attaches it if
 * asked, and passes it to bind. bind looks up the three children in order and fails with a
 * NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemPortSelectionHeaderBinding implements ViewBinding {
    public final LinearLayout destinationsLayout;
    public final PGSTextView destinationsTextView;
    public final PGSTextView headerTextView;
    public final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The two PGSTextView parameters share a type, so order alone decides the mapping: textView
     * becomes destinationsTextView and textView2 becomes headerTextView.
     */
    public ListItemPortSelectionHeaderBinding(LinearLayout linearLayout, LinearLayout linearLayout2, PGSTextView textView, PGSTextView textView2) {
        this.rootView = linearLayout;
        this.destinationsLayout = linearLayout2;
        this.destinationsTextView = textView;
        this.headerTextView = textView2;
    }

    public static ListItemPortSelectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with attach false makes the call return the header root, which bind casts;
        // attaching is done through addView when requested and needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.list_item_port_selection_header, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ListItemPortSelectionHeaderBinding bind(View view) {
        // Each step updates i before searching. For example, if the destinations layout and text
        // are found but the header text is not, i holds
        // list_item_port_selection_list_header_text_view when the throw is reached.
        int i = R.id.list_item_port_selection_list_header_flight_destinations_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.list_item_port_selection_list_header_flight_destinations_text_view;
            PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.list_item_port_selection_list_header_text_view;
                PGSTextView textView2 = (PGSTextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // The root is cast to LinearLayout; another root type raises
                    // ClassCastException.
                    return new ListItemPortSelectionHeaderBinding((LinearLayout) view, linearLayout, textView, textView2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
