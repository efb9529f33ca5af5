/*
 * Connects the seat map fragment to its layout by storing fourteen views on the fragment's fields,
 * and clears them on unbind. The views include info and indicator cards, a check-in message, the
 * seat-row recycler, a sticky scroll view with its sticky header, an expandable view, background
 * and wing images, and a recommendation layout with its message. The constructor resolves every
 * view from the same source view. unbind can run only once, because it nulls target first and any
 * repeat call throws IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.StickyScrollView;
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView;
import com.lorberix.mea.pegasus.ui.ssr.seat.header.SeatStickyHeaderView;
import com.renbefen.pegasus.R;

import binding.ViewBindings;

public final class SeatFragment_ViewBinding implements Unbinder {
  public SeatFragment target;

  public SeatFragment_ViewBinding(SeatFragment target, View source) {
    this.target = target;

    // The ids mix camelCase and snake_case naming; each one is passed as written, so it must match
    // the layout's id exactly.
    target.seatCheckInInfoCardView = ViewBindings.findRequiredViewAsType(source, R.id.layoutSeatExpandableViewExpandedCheckInInfoCardView, "field 'seatCheckInInfoCardView'", CardView.class);
    target.misaNoCardView = ViewBindings.findRequiredViewAsType(source, R.id.layoutSeatExpandableViewExpandedMisaNoCardView, "field 'misaNoCardView'", CardView.class);
    target.seatCheckInInfoTextView = ViewBindings.findRequiredViewAsType(source, R.id.list_item_seat_checkin_information_text_view_message, "field 'seatCheckInInfoTextView'", PGSTextView.class);
    target.recyclerViewSeatRowList = ViewBindings.findRequiredViewAsType(source, R.id.fragment_recycler_view_seat_row, "field 'recyclerViewSeatRowList'", PGSRecyclerView.class);
    target.stickyScrollView = ViewBindings.findRequiredViewAsType(source, R.id.fragmentSeatStickyScrollView, "field 'stickyScrollView'", StickyScrollView.class);
    // rootLayout is the only lookup made without a class argument, so it is stored as a plain View
    // with no type check against a specific widget class.
    target.rootLayout = ViewBindings.findRequiredView(source, R.id.fragment_seat_root, "field 'rootLayout'");
    target.misaNoItemView = ViewBindings.findRequiredViewAsType(source, R.id.list_item_seat_leg_indicator_view, "field 'misaNoItemView'", MisaNoView.class);
    // The sticky header is the custom SeatStickyHeaderView type, while stickyScrollView at 157 is
    // bound as StickyScrollView; this binding only stores both and does not connect them.
    target.stickyHeaderView = ViewBindings.findRequiredViewAsType(source, R.id.fragment_seat_sticky_header_view, "field 'stickyHeaderView'", SeatStickyHeaderView.class);
    target.misaNoExpandableView = ViewBindings.findRequiredViewAsType(source, R.id.fragmentSeatMisaNoExpandableView, "field 'misaNoExpandableView'", PGSExpandableView.class);
    target.seatBackgroundImageView = ViewBindings.findRequiredViewAsType(source, R.id.fragmentSeatBackgroundImage, "field 'seatBackgroundImageView'", PGSImageView.class);
    target.wingLeftImageView = ViewBindings.findRequiredViewAsType(source, R.id.fragmentSeatWingLeft, "field 'wingLeftImageView'", PGSImageView.class);
    target.wingRightImageView = ViewBindings.findRequiredViewAsType(source, R.id.fragmentSeatWingRight, "field 'wingRightImageView'", PGSImageView.class);
    target.layoutPrivoNexRecommendation = ViewBindings.findRequiredViewAsType(source, R.id.layoutSeatExpandableViewExpandedLayoutPrivoNexRecommendation, "field 'layoutPrivoNexRecommendation'", LinearLayout.class);
    // This message is bound as a plain TextView rather than PGSTextView, unlike
    // seatCheckInInfoTextView at 155.
    target.textViewPrivoNexMessage = ViewBindings.findRequiredViewAsType(source, R.id.layoutPrivoNexAdvantageMessage, "field 'textViewPrivoNexMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SeatFragment target = this.target;
    // Guards against a second unbind: after the first call this.target is null, so the repeat call
    // throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy from 171 is what the fourteen
    // assignments below use.
    this.target = null;

    // Exactly the fourteen fields set in the constructor are cleared here, one per lookup, so a
    // field added there needs a matching line here.
    target.seatCheckInInfoCardView = null;
    target.misaNoCardView = null;
    target.seatCheckInInfoTextView = null;
    target.recyclerViewSeatRowList = null;
    target.stickyScrollView = null;
    target.rootLayout = null;
    target.misaNoItemView = null;
    target.stickyHeaderView = null;
    target.misaNoExpandableView = null;
    target.seatBackgroundImageView = null;
    target.wingLeftImageView = null;
    target.wingRightImageView = null;
    target.layoutPrivoNexRecommendation = null;
    target.textViewPrivoNexMessage = null;
  }
}
