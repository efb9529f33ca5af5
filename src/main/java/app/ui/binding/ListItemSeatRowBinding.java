/*
 * Binds one seat-map row under a LinearLayout root: seven SeatView cells, lettered A to F plus an
 * aisle cell, and left and right corridor text views. inflate builds list_item_seat_row and bind
 * resolves all nine children, so a row binding is either complete or not created. Callers reach
 * each cell through its own field rather than an index, so code that treats a row as a collection
 * must list the fields itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView;
import com.renbefen.pegasus.R;

public final class ListItemSeatRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final PGSTextView leftCorridorText;
    public final PGSTextView rightCorridorText;
    public final SeatView seatA;
    public final SeatView seatAisle;
    public final SeatView seatB;
    public final SeatView seatC;
    public final SeatView seatD;
    public final SeatView seatE;
    public final SeatView seatF;

    /**
     * The aisle seat is the third parameter, between seatA and seatB, matching the order in which
     * bind finds them. The corridor texts come last.
     */
    public ListItemSeatRowBinding(LinearLayout rootView, SeatView seatA, SeatView seatAisle, SeatView seatB, SeatView seatC, SeatView seatD, SeatView seatE, SeatView seatF, PGSTextView leftCorridorText, PGSTextView rightCorridorText) {
        this.rootView = rootView;
        this.seatA = seatA;
        this.seatAisle = seatAisle;
        this.seatB = seatB;
        this.seatC = seatC;
        this.seatD = seatD;
        this.seatE = seatE;
        this.seatF = seatF;
        this.leftCorridorText = leftCorridorText;
        this.rightCorridorText = rightCorridorText;
    }

    /**
     * Nine nested lookups run A, aisle, B, C, D, E, F, left corridor, right corridor, and each
     * sets id first so the exception reports the earliest missing child. For example, if all seven
     * seats exist but the left corridor text does not, the message names
     * list_item_seat_row_text_view_left_corridor. In that case the right corridor is never looked
     * up. view is cast to LinearLayout only after all nine succeed.
     */
    public static ListItemSeatRowBinding bind(View view) {
        int id = R.id.list_item_seat_row_seat_a;
        SeatView seatA = (SeatView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (seatA != null) {
            id = R.id.list_item_seat_row_seat_aisle;
            SeatView seatAisle = (SeatView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (seatAisle != null) {
                id = R.id.list_item_seat_row_seat_b;
                SeatView seatB = (SeatView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (seatB != null) {
                    id = R.id.list_item_seat_row_seat_c;
                    SeatView seatC = (SeatView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (seatC != null) {
                        id = R.id.list_item_seat_row_seat_d;
                        SeatView seatD = (SeatView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (seatD != null) {
                            id = R.id.list_item_seat_row_seat_e;
                            SeatView seatE = (SeatView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (seatE != null) {
                                id = R.id.list_item_seat_row_seat_f;
                                SeatView seatF = (SeatView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (seatF != null) {
                                    id = R.id.list_item_seat_row_text_view_left_corridor;
                                    PGSTextView leftCorridorText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (leftCorridorText != null) {
                                        id = R.id.list_item_seat_row_text_view_right_corridor;
                                        PGSTextView rightCorridorText = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (rightCorridorText != null) {
                                            return new ListItemSeatRowBinding((LinearLayout) view, seatA, seatAisle, seatB, seatC, seatD, seatE, seatF, leftCorridorText, rightCorridorText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of id, so it points to the XML id of the missing
        // child rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * viewGroup may be null only when attachToParent is false. When given, it shapes the root's
     * layout params and, if requested, receives the root through addView.
     */
    public static ListItemSeatRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.list_item_seat_row, viewGroup, false);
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
