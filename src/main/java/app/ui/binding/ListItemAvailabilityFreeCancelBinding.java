/*
 * Binds a LinearLayout list item that holds free-cancellation, last-seat and promotion title text
 * views. inflate creates list_item_availability_free_cancel and bind resolves the three titles by
 * id. container and rootView both refer to the root LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemAvailabilityFreeCancelBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout container;
    public final PGSTextView freeCancelTitle;
    public final PGSTextView lastSeatTitle;
    public final LinearLayout rootView;
    public final PGSTextView promotionTitle;

    /**
     * Parameter order is root, free-cancel title, last-seat title, container, promotion title.
     * bind passes the root in both the first and fourth positions.
     */
    public ListItemAvailabilityFreeCancelBinding(LinearLayout rootView, PGSTextView freeCancelTitle, PGSTextView lastSeatTitle, LinearLayout container, PGSTextView promotionTitle) {
        this.rootView = rootView;
        this.freeCancelTitle = freeCancelTitle;
        this.lastSeatTitle = lastSeatTitle;
        this.container = container;
        this.promotionTitle = promotionTitle;
    }

    /**
     * Lookups run free-cancel title, last-seat title, then promotion title, and a missing one is
     * reported by its id. The root is cast before the promotion lookup, so a root that is not a
     * LinearLayout throws ClassCastException even if the promotion title is also missing.
     */
    public static ListItemAvailabilityFreeCancelBinding bind(View view) {
        int id = R.id.list_item_availability_free_cancel_text_view_title;
        PGSTextView freeCancelTitle = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (freeCancelTitle != null) {
            id = R.id.list_item_availability_last_seat_text_view_title;
            PGSTextView lastSeatTitle = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (lastSeatTitle != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.list_item_availability_promotion_text_view_title;
                PGSTextView promotionTitle = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (promotionTitle != null) {
                    return new ListItemAvailabilityFreeCancelBinding(linearLayout, freeCancelTitle, lastSeatTitle, linearLayout, promotionTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * viewGroup supplies layout params during inflation. It receives the root as a child only when
     * attachToParent is true.
     */
    public static ListItemAvailabilityFreeCancelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.list_item_availability_free_cancel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
