/*
 * Looks up the views of a flight status list row and assigns them to the fields of a
 * PGSFlightStatusViewHolder. It also routes clicks on the row body and on the action text to the
 * holder's onClickItem and onClickAction. unbind reverses all of it: it nulls every field the
 * constructor set and detaches both listeners. A binding supports one unbind, and a second call
 * throws.
 */
package com.lorberix.mea.pegasus.ui.common.flightstatus;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PGSFlightStatusViewHolder_ViewBinding implements Unbinder {
    public PGSFlightStatusViewHolder target;
    public View itemLayoutView;
    public View actionView;

    /**
     * The constructor fills the holder's fields before it returns, so the holder can use them only
     * once this binding exists. Every lookup is required, so a row layout missing any of these ids
     * fails here with an IllegalStateException rather than later with a null field.
     */
    public PGSFlightStatusViewHolder_ViewBinding(final PGSFlightStatusViewHolder target, View view) {
        this.target = target;
        // Each AsType lookup also checks the view's class; for example, a plain TextView at the
        // flight number id would fail the cast to PGSTextView here.
        target.layoutSwipe = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_layout_swipe, "field 'layoutSwipe'", com.daimajia.swipe.SwipeLayout.class);
        target.textViewFlightNo = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_textview_flight_no, "field 'textViewFlightNo'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        target.flightStatusTimeDetailsView = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_time_details, "field 'flightStatusTimeDetailsView'", com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.widgets.FlightStatusTimeDetailsView.class);
        target.textViewFlightStatus = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_textview_status, "field 'textViewFlightStatus'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        target.imageViewFlightStatus = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_imageview_status, "field 'imageViewFlightStatus'", com.lorberix.mea.pegasus.ui.common.PGSImageView.class);
        target.imageViewArrow = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_imageview_arrow, "field 'imageViewArrow'", com.lorberix.mea.pegasus.ui.common.PGSImageView.class);
        target.imageViewFollowButton = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_image_view_follow_flight_button, "field 'imageViewFollowButton'", com.lorberix.mea.pegasus.ui.common.PGSImageView.class);
        target.textViewFollowButton = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_text_view_follow_flight_button, "field 'textViewFollowButton'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        target.followButtonContainer = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_linear_layout_follow_flight_button, "field 'followButtonContainer'", LinearLayout.class);
        target.flightHeaderContainer = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_linear_layout_flight_header, "field 'flightHeaderContainer'", LinearLayout.class);
        target.textViewFlightRoute = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_textview_flight_route, "field 'textViewFlightRoute'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        target.textViewFlightDate = Utils.findRequiredViewAsType(view, R.id.list_item_flight_status_textview_flight_date, "field 'textViewFlightDate'", com.lorberix.mea.pegasus.ui.common.PGSTextView.class);
        View itemLayout = Utils.findRequiredView(view, R.id.list_item_flight_status_layout_item, "method 'onClickItem'");
        this.itemLayoutView = itemLayout;
        // The debouncing listener ignores extra taps that arrive before it re-enables, so a quick
        // double tap calls onClickItem once rather than twice.
        itemLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickItem();
            }
        });
        // The action text gets its own listener, separate from the row body. itemLayoutView and
        // actionView are kept only so that unbind can detach these listeners.
        View action = Utils.findRequiredView(view, R.id.list_item_flight_status_textview_action, "method 'onClickAction'");
        this.actionView = action;
        action.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAction();
            }
        });
    }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else is cleared, so
    // a repeated call trips the null check and throws instead of clearing twice.
    PGSFlightStatusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipe = null;
    target.textViewFlightNo = null;
    target.flightStatusTimeDetailsView = null;
    target.textViewFlightStatus = null;
    target.imageViewFlightStatus = null;
    target.imageViewArrow = null;
    target.imageViewFollowButton = null;
    target.textViewFollowButton = null;
    target.followButtonContainer = null;
    target.flightHeaderContainer = null;
    target.textViewFlightRoute = null;
    target.textViewFlightDate = null;

    // Each anonymous listener holds the holder, so leaving either listener attached would keep the
    // holder reachable from its views.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
