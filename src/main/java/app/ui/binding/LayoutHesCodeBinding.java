/*
 * Data-binding class for a layout with ten id-mapped views: text views, input views, icons, a
 * consent checkbox and container layouts. The first constructor maps the view tree into an array
 * of 11 slots, and the second hands the slots to the superclass in its parameter order. No
 * variables are bound, so pending work is only a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public class LayoutHesCodeBinding extends HesCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not in this table.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_hes_code_area_text_view_hes_title, 1);
        viewsWithIds.put(R.id.layout_hes_code_linear_layout_hes_code_area, 2);
        viewsWithIds.put(R.id.layout_hes_code_input_area_logo, 3);
        viewsWithIds.put(R.id.layout_input_view_hes_code, 4);
        viewsWithIds.put(R.id.layout_hes_code_information_icon, 5);
        viewsWithIds.put(R.id.layout_input_view_passport_no, 6);
        viewsWithIds.put(R.id.layout_hes_code_consent_area, 7);
        viewsWithIds.put(R.id.layout_hes_code_textview_risky_information, 8);
        viewsWithIds.put(R.id.layout_hes_code_checkbox_consent, 9);
        viewsWithIds.put(R.id.layout_hes_code_area_textview_hes_consent, 10);
    }

    /**
     * All bits are set at creation; invalidateAll in the constructor then narrows this to 1.
     */
    public long dirtyFlags = -1L;

    public LayoutHesCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 sizes the array to cover slots 0 through 10, which are used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, LayoutHesCodeBinding.includes, LayoutHesCodeBinding.viewsWithIds));
    }

    public LayoutHesCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not numeric order; for example,
        // slot 10 comes second. Reorder both together.
        super(bindingComponent, root, 0,
            (PGSTextView) bindings[1],
            (PGSTextView) bindings[10],
            (PGSCheckBox) bindings[9],
            (LinearLayout) bindings[7],
            (PGSImageView) bindings[5],
            (PGSImageView) bindings[3],
            (LinearLayout) bindings[2],
            (PGSTextView) bindings[8],
            (PGSInputView) bindings[4],
            (PGSInputView) bindings[6],
            (LinearLayout) bindings[0]
        );
        this.bottomArea.setTag(null);
        // Stores this binding on the root view's tag so it can be found from the view later.
        setRootTag(root);
        // Forces one first binding pass even though nothing is bound.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; clearing the flag is the whole pass, after which
            // hasPendingBindings reports false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

}
