/*
 * Wraps a passenger-area layout that exposes only its root LinearLayout, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;

public final class FlexSeatPassengerAreaBinding implements ViewBinding {
    public final LinearLayout rootView;

    public FlexSeatPassengerAreaBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * Does no child lookups; the only check is that view is non-null.
     */
    public static FlexSeatPassengerAreaBinding bind(View view) {
        if (view != null) {
            return new FlexSeatPassengerAreaBinding((LinearLayout) view);
        }
        // The message names the missing root rather than a resource id, since there is no child id
        // to report.
        throw new NullPointerException("rootView");
    }

    /**
     * Inflates with the parent but unattached, then adds the view to viewGroup only when
     * attachToParent is true.
     */
    public static FlexSeatPassengerAreaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.list_item_flex_seat_same_seat_offer_passenger_area, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
