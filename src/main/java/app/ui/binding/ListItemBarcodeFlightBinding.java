/*
 * Binds the list_item_barcode_flight layout, a CardView root holding a flight card view and an
 * amount text view. inflate builds the item without attaching it, attaches it only when asked, and
 * calls bind. bind resolves the flight card first and the amount text second; the first missing id
 * is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFlightCardView;
import com.renbefen.pegasus.R;

public final class ListItemBarcodeFlightBinding implements ViewBinding {
    public final PGSTextView amountTextView;
    public final ObteMexFlightCardView flightCardView;
    public final CardView rootView;

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public ListItemBarcodeFlightBinding(CardView cardView, ObteMexFlightCardView obteMexFlightCardView, PGSTextView textView) {
        this.rootView = cardView;
        this.flightCardView = obteMexFlightCardView;
        this.amountTextView = textView;
    }

    public static ListItemBarcodeFlightBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false makes the call return the item root; with attachToRoot true the parent
        // must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.list_item_barcode_flight, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ListItemBarcodeFlightBinding bind(View view) {
        // If the flight card lookup fails, i still holds its id, so the amount text view is never
        // searched and the message names the flight card.
        int i = R.id.list_item_barcode_flight_search_pnr_flight_card_view;
        ObteMexFlightCardView obteMexFlightCardView = (ObteMexFlightCardView) ViewBindings.findChildViewById(view, i);
        if (obteMexFlightCardView != null) {
            i = R.id.list_item_barcode_flight_text_view_amount;
            PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast to CardView; other root types throw ClassCastException.
                return new ListItemBarcodeFlightBinding((CardView) view, obteMexFlightCardView, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
