/*
 * Drives a language selection bottom sheet with two included item bindings, which receive the EN
 * and TR label strings. Pending work is kept as bits in mDirtyFlags: 1 and 2 for changes reported
 * by the items, 4 for a new selected index and 8 for a full refresh. setSelectedIndex and
 * invalidateAll set bits and request a rebind. executeBindings later reads and clears the bits
 * under the lock, pushes icons, labels and enabled states into the items, then runs the items' own
 * pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LanguageBottomSheetBinding extends LayoutBottomSheetLanguageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    public long mDirtyFlags;

    static {
        // Seven slots are mapped: slot 0 is the root and slot 1 the LinearLayout holding the two
        // included item layouts in slots 2 and 3. Slots 4 to 6 hold the views listed in
        // sViewsWithIds.
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_language_selection_area", "item_language_selection_area"}, new int[]{2, 3}, new int[]{R.layout.item_language_selection_area, R.layout.item_language_selection_area});
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.layout_bottom_sheet_view_indicator, 4);
        sViewsWithIds.put(R.id.layout_bottom_sheet_image_view_close, 5);
        sViewsWithIds.put(R.id.layout_bottom_sheet_text_view_title, 6);
    }

    public LanguageBottomSheetBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LanguageBottomSheetBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 2 as the number of observed local fields, matching the ids 0 and 1 that
        // onFieldChange tells apart.
        super(dataBindingComponent, view, 2, (PGSImageView) bindings[5], (ImageViewsBindingBase) bindings[3], (ImageViewsBindingBase) bindings[2], (PGSTextView) bindings[6], (View) bindings[4]);
        // invalidateAll at the end of the constructor overwrites this, leaving only bit 8 set.
        this.mDirtyFlags = -1;
        setContainedBinding(firstItem);
        setContainedBinding(secondItem);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeTurkish((ImageViewsBindingBase) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeEnglish((ImageViewsBindingBase) object, fieldId);
    }

    @Override
    public void setSelectedIndex(@Nullable Integer index) {
        this.mSelectedIndex = index;
        synchronized (this) {
            // Bit 4 makes the next executeBindings recompute the enabled states of both items.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public final boolean onChangeEnglish(ImageViewsBindingBase imageViewsBindingBase, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // executeBindings tests only bits 4 and 8, so this bit alone leads just to the items'
            // own executeBindingsOn calls.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeTurkish(ImageViewsBindingBase imageViewsBindingBase, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean secondEnabled;
        boolean firstEnabled;
        synchronized (this) {
            // Copying and clearing under the lock lets setters that run meanwhile mark new work,
            // instead of having it wiped after this pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer selected = this.mSelectedIndex;
        boolean indexIsZero = false;
        if ((dirtyFlags & 12) != 0) {
            // safeUnbox turns a null index into 0, so with no selection the TR item is enabled.
            // Example: index 1 enables only the EN item, index 0 only the TR item, and any other
            // value enables neither.
            int index = ViewDataBinding.safeUnbox(selected);
            boolean indexIsOne = index == 1;
            if (index == 0) {
                indexIsZero = true;
            }
            firstEnabled = indexIsOne;
            secondEnabled = indexIsZero;
        } else {
            firstEnabled = false;
            secondEnabled = false;
        }
        // Icons and labels are set only on a full refresh (bit 8), since they do not depend on the
        // index.
        if ((dirtyFlags & 8) != 0) {
            // Drawable resource of the English item
            this.firstItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), 2131231356));
            this.firstItem.setCount(R.string.general_EN_label);
            // Drawable resource of the Turkish item
            this.secondItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), 2131231357));
            this.secondItem.setCount(R.string.general_TR_label);
        }
        if ((dirtyFlags & 12) != 0) {
            this.firstItem.setEnabled(firstEnabled);
            this.secondItem.setEnabled(secondEnabled);
        }
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.firstItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included item also counts, so a clean parent with a dirty child
        // still reports true.
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, dropping bits 1, 2 and 4. Bit 8 still
            // covers bit 4's work, because executeBindings tests the mask 12.
            this.mDirtyFlags = 8;
        }
        this.secondItem.invalidateAll();
        this.firstItem.invalidateAll();
        requestRebind();
    }
}
