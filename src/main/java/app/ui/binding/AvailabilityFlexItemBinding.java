/*
 * Binds a layout whose root is a single PGSExpandableView with no children looked up. inflate
 * inflates layout_availability_flex_item detached, attaches it when asked and passes the root to
 * bind, which casts it and stores it twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.renbefen.pegasus.R;

public final class AvailabilityFlexItemBinding implements ViewBinding {
    @NonNull
    public final PGSExpandableView rootView;

    /**
     * Same object as rootView whenever the instance comes from bind.
     */
    @NonNull
    public final PGSExpandableView rootViewAlias;

    public AvailabilityFlexItemBinding(@NonNull PGSExpandableView rootView,
            @NonNull PGSExpandableView rootViewAlias) {
        this.rootView = rootView;
        this.rootViewAlias = rootViewAlias;
    }

    @Override
    @NonNull
    public PGSExpandableView getRoot() {
        return rootView;
    }

    @NonNull
    public static AvailabilityFlexItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_availability_flex_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvailabilityFlexItemBinding bind(@NonNull View rootView) {
        // Guards a null argument despite the annotation, since Java callers can still pass null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is some other view type.
        PGSExpandableView rootView1 = (PGSExpandableView) rootView;

        return new AvailabilityFlexItemBinding(rootView1, rootView1);
    }
}
