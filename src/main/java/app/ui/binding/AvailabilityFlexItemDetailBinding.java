/*
 * Gives typed access to a LinearLayout root and the two children it must contain: a LinearLayout
 * of checkboxes and a PGSTextView for information. The inflate method builds the layout and hands
 * the new root to bind. Callers can also pass an already inflated view to bind, which finds each
 * child by ID or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvailabilityFlexItemDetailBinding implements ViewBinding {
    public final LinearLayout checkboxes;
    public final PGSTextView information;
    public final LinearLayout rootLayout;

    public AvailabilityFlexItemDetailBinding(LinearLayout rootLayout, LinearLayout checkboxes, PGSTextView information) {
        this.rootLayout = rootLayout;
        this.checkboxes = checkboxes;
        this.information = information;
    }

    public static AvailabilityFlexItemDetailBinding bind(View view) {
        // i is set to each ID just before that ID is searched. If checkboxes is found but
        // information is not, i ends on the information ID and the exception message names that
        // resource.
        int i = R.id.layoutAvailabilityFlexItemDetailLinearLayoutCheckboxes;
        LinearLayout checkboxes = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutAvailabilityFlexItemDetailLinearLayoutCheckboxes);
        if (checkboxes != null) {
            i = R.id.layoutAvailabilityFlexItemDetailTextViewInformation;
            PGSTextView information = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layoutAvailabilityFlexItemDetailTextViewInformation);
            if (information != null) {
                return new AvailabilityFlexItemDetailBinding((LinearLayout) view, checkboxes, information);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AvailabilityFlexItemDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with false so the inflater can build layout params from it without
        // attaching. Attaching happens only on request, and then viewGroup must be non-null
        // because addView is called on it.
        View root = layoutInflater.inflate(R.layout.layout_availability_flex_item_detail, viewGroup, false);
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
