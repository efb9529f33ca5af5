/*
 * Wraps a layout that has no required child views. bind only rejects a null root, and inflate
 * expands the empty-row layout, optionally adds it to a parent, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renbefen.pegasus.R;

public final class ListItemSeatEmptyRowBinding implements ViewBinding {
    public final View rootView;

    public ListItemSeatEmptyRowBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The explicit check is needed because there is no child lookup here to fail on a null root;
     * any non-null view is accepted.
     */
    public static ListItemSeatEmptyRowBinding bind( View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemSeatEmptyRowBinding(rootView);
    }

    public static ListItemSeatEmptyRowBinding inflate( LayoutInflater inflater,  ViewGroup parent,
            boolean attachToParent) {
         // A parent, if given, only provides layout params here; attachToParent true with a null
         // parent fails at addView.
         View root = inflater.inflate(R.layout.list_item_seat_empty_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
