/*
 * Binds the layout_last_searched_flight_item layout, whose root is a CardView. inflate creates the
 * root with the parent's layout parameters, optionally attaches it, and passes it to bind, which
 * looks up eight child ids in a fixed order. A binding is built only when all eight are found;
 * otherwise the first absent id is named in the NullPointerException thrown instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class LastSearchedFlightItemBinding implements ViewBinding {
    /**
     * A ConstraintLayout Barrier is a layout helper rather than a drawn view, yet bind still
     * requires it to be present.
     */
    public final Barrier barrier;
    public final ConstraintLayout cardContainer;
    public final PGSTextView dateText;
    public final PGSTextView departurePortText;
    public final PGSTextView passengerCountText;
    public final PGSImageView removeIcon;
    public final PGSTextView returnPortText;
    public final PGSImageView roundtripIcon;
    public final CardView rootView;

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public LastSearchedFlightItemBinding(CardView rootView, ConstraintLayout cardContainer, PGSTextView dateText, PGSTextView departurePortText, PGSTextView passengerCountText, PGSImageView removeIcon, PGSTextView returnPortText, PGSImageView roundtripIcon, Barrier barrier) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.dateText = dateText;
        this.departurePortText = departurePortText;
        this.passengerCountText = passengerCountText;
        this.removeIcon = removeIcon;
        this.returnPortText = returnPortText;
        this.roundtripIcon = roundtripIcon;
        this.barrier = barrier;
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it. When z is false,
     * the caller adds getRoot later, and viewGroup may be null, in which case no parent layout
     * parameters are applied.
     */
    public static LastSearchedFlightItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View root = layoutInflater.inflate(R.layout.layout_last_searched_flight_item, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is card container, date, departure port, passenger count, remove icon, return
     * port, round-trip icon, barrier. Example: with everything present except the barrier, all
     * seven earlier checks pass, i is R.id.viewBarrier at the throw, and the message names it.
     * view is cast to CardView only when the binding is constructed.
     */
    public static LastSearchedFlightItemBinding bind(View view) {
        int i = R.id.lastSearchedFlightCardContainer;
        ConstraintLayout cardContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (cardContainer != null) {
            i = R.id.lastSearchedFlightDateText;
            PGSTextView dateText = (PGSTextView) ViewBindings.findChildViewById(view, i);
            if (dateText != null) {
                i = R.id.lastSearchedFlightDeparturePort;
                PGSTextView departurePortText = (PGSTextView) ViewBindings.findChildViewById(view, i);
                if (departurePortText != null) {
                    i = R.id.lastSearchedFlightPassengerCountText;
                    PGSTextView passengerCountText = (PGSTextView) ViewBindings.findChildViewById(view, i);
                    if (passengerCountText != null) {
                        i = R.id.lastSearchedFlightRemoveIcon;
                        PGSImageView removeIcon = (PGSImageView) ViewBindings.findChildViewById(view, i);
                        if (removeIcon != null) {
                            i = R.id.lastSearchedFlightReturnPort;
                            PGSTextView returnPortText = (PGSTextView) ViewBindings.findChildViewById(view, i);
                            if (returnPortText != null) {
                                i = R.id.lastSearchedFlightRoundtripIcon;
                                PGSImageView roundtripIcon = (PGSImageView) ViewBindings.findChildViewById(view, i);
                                if (roundtripIcon != null) {
                                    i = R.id.viewBarrier;
                                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                                    if (barrier != null) {
                                        return new LastSearchedFlightItemBinding((CardView) view, cardContainer, dateText, departurePortText, passengerCountText, removeIcon, returnPortText, roundtripIcon, barrier);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
