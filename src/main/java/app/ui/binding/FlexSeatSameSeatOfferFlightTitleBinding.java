/*
 * Binds a layout whose root is itself a single PGSTextView, so there are no children to look up.
 * Both fields end up referring to that same text view, and getRoot returns it. inflate creates the
 * view and passes it straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;

public final class FlexSeatSameSeatOfferFlightTitleBinding implements ViewBinding {
    public final PGSTextView titleTextView;
    public final PGSTextView titleView;

    public FlexSeatSameSeatOfferFlightTitleBinding(PGSTextView titleView, PGSTextView titleTextView) {
        this.titleView = titleView;
        this.titleTextView = titleTextView;
    }

    public static FlexSeatSameSeatOfferFlightTitleBinding bind(View view) {
        // Only a null view is rejected. Any non-null view is cast to PGSTextView, so a view of
        // another type throws ClassCastException.
        if (view != null) {
            PGSTextView titleView = (PGSTextView) view;
            // The same instance is passed for both constructor arguments, so titleView and
            // titleTextView are the same object.
            return new FlexSeatSameSeatOfferFlightTitleBinding(titleView, titleView);
        }
        throw new NullPointerException("rootView");
    }

    public static FlexSeatSameSeatOfferFlightTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done by hand and needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.list_item_flex_seat_same_seat_offer_flight_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public PGSTextView getRoot() {
        return this.titleView;
    }
}
