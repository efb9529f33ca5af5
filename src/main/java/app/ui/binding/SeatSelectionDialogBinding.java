/*
 * Binds the fragment_dialog_seat_selection layout, which inflate adds directly into a required
 * parent. The parent then serves as the binding's root, and bind searches beneath it for three
 * views. The binding is built only when the card container, header view and pointer arrow are all
 * found, checked in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.ssr.seat.selection.SeatSelectionHeaderView;
import com.renbefen.pegasus.R;

public final class SeatSelectionDialogBinding implements ViewBinding {
    public final CardView cardViewContainer;
    public final PGSImageView pointerArrowImageView;
    public final SeatSelectionHeaderView seatSelectionHeaderView;
    /**
     * Plain View because bind stores the view it receives without a cast; after inflate this is
     * the parent passed in.
     */
    public final View rootView;

    public SeatSelectionDialogBinding(View rootView, CardView cardViewContainer, SeatSelectionHeaderView seatSelectionHeaderView, PGSImageView pointerArrowImageView) {
        this.rootView = rootView;
        this.cardViewContainer = cardViewContainer;
        this.seatSelectionHeaderView = seatSelectionHeaderView;
        this.pointerArrowImageView = pointerArrowImageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A null viewGroup throws NullPointerException with the message parent; otherwise the
     * two-argument inflate attaches the layout to viewGroup at once, so no attach flag is offered.
     */
    public static SeatSelectionDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.fragment_dialog_seat_selection, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Example: if the card container is found but the header view is not, i holds
     * R.id.seatSelectionHeaderView at the throw, and the pointer arrow is never looked up.
     */
    public static SeatSelectionDialogBinding bind(View view) {
        int i = R.id.seatSelectionCardViewContainer;
        CardView cardViewContainer = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardViewContainer != null) {
            i = R.id.seatSelectionHeaderView;
            SeatSelectionHeaderView seatSelectionHeaderView = (SeatSelectionHeaderView) ViewBindings.findChildViewById(view, i);
            if (seatSelectionHeaderView != null) {
                i = R.id.seatSelectionImageViewPointerArrow;
                PGSImageView pointerArrowImageView = (PGSImageView) ViewBindings.findChildViewById(view, i);
                if (pointerArrowImageView != null) {
                    return new SeatSelectionDialogBinding(view, cardViewContainer, seatSelectionHeaderView, pointerArrowImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
