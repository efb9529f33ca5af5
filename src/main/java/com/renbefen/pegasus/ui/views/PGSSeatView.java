/*
 * An ImageView showing one PGSSeat. updateSeatImage picks a drawable by checking the seat's state
 * in a fixed order: selected, ticketed, aisle or empty type, occupied, then sell code. It disables
 * clicking for seats that cannot be chosen. No code here makes the view clickable again, so once
 * disabled it stays disabled even if the seat's state changes later.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSSeat;
import com.renbefen.pegasus.models.SeatSellCode;
import com.renbefen.pegasus.models.SeatType;

public class PGSSeatView extends ImageView {
    private PGSSeat seat;

    public PGSSeatView(Context context) {
        super(context);
    }

    public PGSSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PGSSeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The seat must not be null, since both the image update and the checks below dereference it.
     */
    public void setSeat(PGSSeat seat) {
        this.seat = seat;
        updateSeatImage();

        if (seat.getType() == SeatType.AISLE || seat.isTicketed())
            setClickable(false);
    }

    public final void updateSeatImage() {

        // Selection is tested first, so a selected seat shows the selected image even if it is
        // ticketed or occupied.
        if (seat.selected) {
            setImageResource(R.drawable.koltuk_secili);
        } else {
            if (seat.isTicketed()) {
                setImageResource(R.drawable.koltuk_dolu);
                setClickable(false);
            } else if (seat.getType() == SeatType.AISLE || seat.getType() == SeatType.EMPTY) {
                setImageResource(R.drawable.koltuk_bos);
                setClickable(false);
            } else if (seat.isOccupied()) {
                setImageResource(R.drawable.koltuk_dolu);
                setClickable(false);
            } else if (seat.getSellCode() == SeatSellCode.PR) {
                setImageResource(R.drawable.seat_view_pr_selector);
            } else if (seat.getSellCode() == SeatSellCode.EX || seat.getSellCode() == SeatSellCode.EXI) {
                setImageResource(R.drawable.seat_view_ex_selector);
            } else if (seat.getSellCode() == SeatSellCode.WN || seat.getSellCode() == SeatSellCode.AS) {
                setImageResource(R.drawable.seat_view_window_selector);
            } else if (seat.getSellCode() == SeatSellCode.MD) {
                setImageResource(R.drawable.seat_view_mid_selector);
            } else {
                setImageResource(R.drawable.koltuk_bos);
                setClickable(false);
            }
        }
    }

    public PGSSeat getSeat() {
        return seat;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

}
