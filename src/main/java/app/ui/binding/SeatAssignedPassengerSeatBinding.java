/*
 * Holds the four text views of a list item for a passenger's assigned seat: the free label, seat
 * code, passenger name and an info line. inflate builds
 * R.layout.list_item_seat_assigned_passenger_seat under an optional parent and then calls bind.
 * bind looks up each text view in that order and returns a new holder only when all four are
 * found. A missing view ends in a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class SeatAssignedPassengerSeatBinding implements ViewBinding {
    public final LinearLayout root;
    public final PGSTextView listItemSeatAssignedPassengerFreeLabel;
    public final PGSTextView listItemSeatAssignedPassengerSeatCode;
    public final PGSTextView listItemSeatAssignedPassengerSeatPassengerName;
    public final PGSTextView listItemSeatAssignedPassengerSeatTextViewInfo;

    public SeatAssignedPassengerSeatBinding(LinearLayout root, PGSTextView listItemSeatAssignedPassengerFreeLabel,
            PGSTextView listItemSeatAssignedPassengerSeatCode, PGSTextView listItemSeatAssignedPassengerSeatPassengerName,
            PGSTextView listItemSeatAssignedPassengerSeatTextViewInfo) {
        this.root = root;
        this.listItemSeatAssignedPassengerFreeLabel = listItemSeatAssignedPassengerFreeLabel;
        this.listItemSeatAssignedPassengerSeatCode = listItemSeatAssignedPassengerSeatCode;
        this.listItemSeatAssignedPassengerSeatPassengerName = listItemSeatAssignedPassengerSeatPassengerName;
        this.listItemSeatAssignedPassengerSeatTextViewInfo = listItemSeatAssignedPassengerSeatTextViewInfo;
    }

    public static SeatAssignedPassengerSeatBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so the layout's root comes back and is added to
        // parent only when attachToParent is true. There is no one-argument overload, so callers
        // always supply parent, which may be null only with attachToParent false.
        View root = inflater.inflate(R.layout.list_item_seat_assigned_passenger_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeatAssignedPassengerSeatBinding bind(View rootView) {
        int id;
        // id follows the view being looked up so the throw below can name it. For example, if
        // seatCode is found but the passenger name is not, id was set inside the condition to the
        // passenger name id.
        missingId: {
            View passengerNameView;
            id = R.id.list_item_seat_assigned_passenger_free_label;
            PGSTextView freeLabel = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.list_item_seat_assigned_passenger_free_label);
            if (freeLabel != null) {
                id = R.id.list_item_seat_assigned_passenger_seat_code;
                PGSTextView seatCode = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.list_item_seat_assigned_passenger_seat_code);
                // If seatCode is null, the && stops before the assignment, leaving id at the seat
                // code id; otherwise id moves to the passenger name id before that lookup.
                if (seatCode != null && (passengerNameView = ViewBindings.findChildViewById(rootView, (id = R.id.list_item_seat_assigned_passenger_seat_passenger_name))) != null) {
                    // The name lookup returns a plain View, which is cast here only after the null
                    // check.
                    PGSTextView passengerName = (PGSTextView) passengerNameView;
                    id = R.id.list_item_seat_assigned_passenger_seat_text_view_info;
                    PGSTextView info = (PGSTextView) ViewBindings.findChildViewById(rootView, R.id.list_item_seat_assigned_passenger_seat_text_view_info);
                    if (info != null) {
                        // The root must be a LinearLayout for the cast to succeed.
                        return new SeatAssignedPassengerSeatBinding((LinearLayout) rootView, freeLabel, seatCode, passengerName, info);
                    }
                }
            }
            // Falls through to the error path when any of the four lookups fails.
            break missingId;
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
