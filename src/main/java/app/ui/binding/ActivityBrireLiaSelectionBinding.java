/*
 * Binds the activity_special_equipment_selection layout and holds typed references to its root
 * LinearLayout and six child views. inflate builds the view tree without attaching it, adds it to
 * a parent if asked, then hands it to bind. bind looks up each child by id in a fixed order and
 * passes them to the constructor. The first lookup that returns null ends the chain with a
 * NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ActivityBrireLiaSelectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PGSImageView equipmentIcon;
    public final PGSTextView equipmentName;
    public final PGSTextView equipmentPrice;
    public final PGSTextView infoMessage;
    public final LinearLayout passengerListContainer;
    public final PGSButton submitButton;

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static ActivityBrireLiaSelectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public ActivityBrireLiaSelectionBinding(LinearLayout linearLayout, PGSImageView imageView, PGSTextView textView, PGSTextView textView2, PGSTextView textView3, LinearLayout linearLayout2, PGSButton button) {
        this.rootView = linearLayout;
        this.equipmentIcon = imageView;
        this.equipmentName = textView;
        this.equipmentPrice = textView2;
        this.infoMessage = textView3;
        this.passengerListContainer = linearLayout2;
        this.submitButton = button;
    }

    public static ActivityBrireLiaSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with attach set to false makes the call return the layout's own root rather
        // than the parent, which is what bind needs; attaching is done separately with addView.
        View inflate = layoutInflater.inflate(R.layout.activity_special_equipment_selection, viewGroup, false);
        // When attachToRoot is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityBrireLiaSelectionBinding bind(View view) {
        // i always holds the id of the lookup in progress, so a null result falls through to the
        // throw with that id. For example, if the icon is found but the name view is not, i still
        // equals the equipmentName id.
        int i = R.id.activity_special_equipment_selection_equipmentIcon;
        PGSImageView imageView = (PGSImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.activity_special_equipment_selection_equipmentName;
            PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.activity_special_equipment_selection_equipmentPrice;
                PGSTextView textView2 = (PGSTextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.activity_special_equipment_selection_infoMessage;
                    PGSTextView textView3 = (PGSTextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.activity_special_equipment_selection_passengerListContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.activity_special_equipment_selection_submitButton;
                            PGSButton button = (PGSButton) ViewBindings.findChildViewById(view, i);
                            if (button != null) {
                                // The root is cast to LinearLayout, so a root of another type
                                // fails with ClassCastException instead of the missing-view error.
                                return new ActivityBrireLiaSelectionBinding((LinearLayout) view, imageView, textView, textView2, textView3, linearLayout, button);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
