/*
 * Wraps a layout whose root is itself a PGSTextView, so binding looks up no children and only
 * casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class FlexSeatInfoTextBinding implements ViewBinding {
    public final com.lorberix.mea.pegasus.ui.common.PGSTextView rootView;

    public FlexSeatInfoTextBinding(com.lorberix.mea.pegasus.ui.common.PGSTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public com.lorberix.mea.pegasus.ui.common.PGSTextView getRoot() {
        return rootView;
    }

    public static FlexSeatInfoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attachment happens below when attachToParent is
        // true, and that path requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_flex_seat_info_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlexSeatInfoTextBinding bind(View rootView) {
        // A null root is rejected with an exception named after the argument, while a non-null
        // root of another type fails the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FlexSeatInfoTextBinding((com.lorberix.mea.pegasus.ui.common.PGSTextView) rootView);
    }
}
