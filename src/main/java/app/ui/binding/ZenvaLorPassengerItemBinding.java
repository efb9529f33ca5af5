/*
 * Data binding for a row with a checkbox and a text view. It extends CheckBoxTextBinding and adds
 * only the LinearLayout root. It binds no expressions: m() just clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import v3.e_2;
import v3.n_2;

public class ZenvaLorPassengerItemBinding extends CheckBoxTextBinding {
    public static final n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until the constructor's w() sets it to 1; u() stays true until m()
     * runs.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 and 2 of the array hold the checkbox and the text view; slot 0 is not listed and
        // is cast to the LinearLayout root in the constructor.
        sparseIntArray.put(R.id.list_item_mobile_barcode_passenger_selection_checkbox, 1);
        sparseIntArray.put(R.id.list_item_mobile_barcode_passenger_selection_name, 2);
    }

    public ZenvaLorPassengerItemBinding(e_2 bindingComponent, View view) {
        this(bindingComponent, view, n_2.z(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public ZenvaLorPassengerItemBinding(e_2 bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (PGSCheckBoxViewV2) objArr[1], (PGSTextView) objArr[2]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        K(view);
        w();
    }

    @Override
    public boolean u() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void w() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        F();
    }

    @Override
    public boolean B(int localFieldId, Object field, int fieldId) {
        // Returns false for every argument; no observed fields are tracked.
        return false;
    }

    @Override
    public void m() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
