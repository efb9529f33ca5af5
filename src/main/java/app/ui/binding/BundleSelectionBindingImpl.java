/*
 * Data binding for the bundle selection layout. mapBindings walks the root and fills a seven-slot
 * array: slot 0 for the root LinearLayout and slots 1 to 6 for the views listed in viewsWithIds.
 * The second constructor hands those slots to the BundleSelectionBinding superclass. There are no
 * bound variables, so dirtyFlags only records whether a rebind was requested, and executeBindings
 * just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public class BundleSelectionBindingImpl extends BundleSelectionBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, the recycler view id maps
     * to 6 and reaches the superclass as bindings[6].
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewsWithIds.put(R.id.bundle_selection_textview_departure_port_code, 1);
        viewsWithIds.put(R.id.bundle_selection_textview_departure_time, 2);
        viewsWithIds.put(R.id.bundle_selection_textview_arrival_port_code, 3);
        viewsWithIds.put(R.id.bundle_selection_textview_arrival_time, 4);
        viewsWithIds.put(R.id.bundle_selection_textview_departure_date, 5);
        viewsWithIds.put(R.id.bundle_selection_recycler_view_bundles, 6);
    }

    public BundleSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length, one more than the highest slot, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    public BundleSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (PGSTextView) bindings[3]
            , (PGSTextView) bindings[4]
            , (PGSTextView) bindings[5]
            , (PGSTextView) bindings[1]
            , (PGSTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Once the array is built, the root layout's tag is cleared, and setRootTag then
        // associates this binding with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still due; executeBindings resets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
