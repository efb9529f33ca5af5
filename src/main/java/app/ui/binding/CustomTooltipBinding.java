/*
 * Data-binding class for a layout with an image, a card and a content LinearLayout, and no bound
 * variables. The constructor maps three views from the layout, hands them to the superclass and
 * schedules one rebind. mDirtyFlags records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it, and each access to it is synchronized on this instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

public class CustomTooltipBinding extends IconCardDataBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps this id to index 2 of the bindings array, which is the LinearLayout passed to the
        // superclass below.
        sViewsWithIds.put(R.id.layout_custom_tooltip_content, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction; the constructor's
     * invalidateAll then narrows it to bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public CustomTooltipBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CustomTooltipBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (PGSImageView) bindings[0]
                , (CardView) bindings[1]
                , (LinearLayout) bindings[2]
        );
        // Clears the tags of the image and card views after they have been mapped.
        this.imageView.setTag(null);
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes nothing to views; resetting the flags is the whole effect of executing
            // bindings here.
            mDirtyFlags = 0L;
        }
    }
}
