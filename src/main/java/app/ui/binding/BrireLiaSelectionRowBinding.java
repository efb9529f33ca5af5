/*
 * Binds the special equipment selection row layout, finding its two image views and four text
 * views below a root and holding them in final fields. inflate expands the layout directly into a
 * required parent and binds that parent, so no new root view is created. bind can also be used on
 * any view that already holds these children. A lookup that finds nothing ends binding with a
 * NullPointerException naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrireLiaSelectionRowBinding implements ViewBinding {
    public final PGSImageView addIcon;
    public final PGSTextView amountDetails;
    public final PGSTextView equipmentName;
    public final PGSTextView equipmentPrice;
    public final PGSImageView icon;
    public final PGSTextView inPackageText;
    /**
     * The parent passed to inflate or the view passed to bind, not a view created by this class.
     */
    public final View rootView;

    public BrireLiaSelectionRowBinding(View view, PGSImageView imageView, PGSTextView textView, PGSTextView textView2, PGSTextView textView3, PGSImageView imageView2, PGSTextView textView4) {
        this.rootView = view;
        this.addIcon = imageView;
        this.amountDetails = textView;
        this.equipmentName = textView2;
        this.equipmentPrice = textView3;
        this.icon = imageView2;
        this.inPackageText = textView4;
    }

    public static BrireLiaSelectionRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The views are inflated straight into the parent, which then serves as the root.
            layoutInflater.inflate(R.layout.list_item_special_equipment_selection_row, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Looks up each child in a fixed order and stops at the first miss; i is set to each ID just
     * before its lookup, so after a failure it holds the ID that was not found. For example, if
     * the name text view is absent, the add icon and amount lookups succeed, i is left on the name
     * ID, and the exception message carries that ID's resource name.
     */
    public static BrireLiaSelectionRowBinding bind(View view) {
        int i = R.id.list_item_special_equipment_selection_row_equipmentAddIcon;
        PGSImageView imageView = (PGSImageView) ViewBindings.findChildViewById(view, R.id.list_item_special_equipment_selection_row_equipmentAddIcon);
        if (imageView != null) {
            i = R.id.list_item_special_equipment_selection_row_equipmentAmountDetails;
            PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.list_item_special_equipment_selection_row_equipmentAmountDetails);
            if (textView != null) {
                i = R.id.list_item_special_equipment_selection_row_equipmentName;
                PGSTextView textView2 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.list_item_special_equipment_selection_row_equipmentName);
                if (textView2 != null) {
                    i = R.id.list_item_special_equipment_selection_row_equipmentPrice;
                    PGSTextView textView3 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.list_item_special_equipment_selection_row_equipmentPrice);
                    if (textView3 != null) {
                        i = R.id.list_item_special_equipment_selection_row_icon;
                        PGSImageView imageView2 = (PGSImageView) ViewBindings.findChildViewById(view, R.id.list_item_special_equipment_selection_row_icon);
                        if (imageView2 != null) {
                            i = R.id.list_item_special_equipment_selection_row_inPackage;
                            PGSTextView textView4 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.list_item_special_equipment_selection_row_inPackage);
                            if (textView4 != null) {
                                return new BrireLiaSelectionRowBinding(view, imageView, textView, textView2, textView3, imageView2, textView4);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID in i into
        // its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
