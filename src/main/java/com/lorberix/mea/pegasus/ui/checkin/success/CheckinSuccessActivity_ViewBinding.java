/*
 * Binds the check-in success screen. It sets three info texts, a passenger recycler view and a
 * display info text as plain fields, and wires four clickable views whose clicks go to target
 * methods. Three of the clickable views are also stored as activity fields, while the return home
 * button is only wired. unbind nulls the eight activity fields first, then detaches each listener
 * through the view copies the binding keeps.
 */
package com.lorberix.mea.pegasus.ui.checkin.success;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CheckinSuccessActivity_ViewBinding implements Unbinder {
    public CheckinSuccessActivity target;

    /**
     * Holds one reference for each clickable view, so unbind can remove its listener after the
     * activity's fields are nulled.
     */
    public View layoutDisplayView;
    public View layoutSeatOfferView;
    public View buttonContinueCheckinView;
    public View buttonReturnHomeView;

    public CheckinSuccessActivity_ViewBinding(CheckinSuccessActivity target, View source) {
        this.target = target;

        target.textViewBarcodeDisabledTitle = Utils.findRequiredViewAsType(source, R.id.activity_checkin_success_textview_barcode_disabled_title, "field 'textViewBarcodeDisabledTitle'", PGSTextView.class);
        target.textViewBarcodeDisabledInfo = Utils.findRequiredViewAsType(source, R.id.activity_checkin_success_textview_barcode_disabled_info, "field 'textViewBarcodeDisabledInfo'", PGSTextView.class);
        target.textViewGiftCardInfo = Utils.findRequiredViewAsType(source, R.id.activity_checkin_success_success_textview_gift_card_info, "field 'textViewGiftCardInfo'", PGSTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_checkin_success_layout_display, "field 'layoutDisplay' and method 'onClickDisplay'");
        target.layoutDisplay = view;
        layoutDisplayView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
        // re-enable runs, so a fast double tap reaches onClickDisplay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDisplay();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_checkin_success_seat_offer, "field 'layoutSeatOffer' and method 'onClickSeatOfferArea'");
        // One found view serves both roles. castView checks that it is a CardView for the field,
        // and the listener goes on the uncast reference. If the id holds another class,
        // construction throws before this listener is attached.
        target.layoutSeatOffer = Utils.castView(view, R.id.activity_checkin_success_seat_offer, "field 'layoutSeatOffer'", CardView.class);
        layoutSeatOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSeatOfferArea();
            }
        });
        target.passengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_checkin_success_passenger_container, "field 'passengerRecyclerView'", PGSRecyclerView.class);
        // This id carries a different prefix than its neighbours, but the view is still required
        // in source.
        target.textViewZenvaLorDisplayInfo = Utils.findRequiredViewAsType(source, R.id.layout_mobile_barcode_display_textview_info, "field 'textViewZenvaLorDisplayInfo'", PGSTextView.class);
        view = Utils.findRequiredView(source, R.id.activity_checkin_success_button_continue_checkin, "field 'buttonContinueCheckin' and method 'onClickContinueCheckin'");
        target.buttonContinueCheckin = Utils.castView(view, R.id.activity_checkin_success_button_continue_checkin, "field 'buttonContinueCheckin'", PGSButton.class);
        buttonContinueCheckinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContinueCheckin();
            }
        });
        // The return home button gets only a listener and no activity field is set for it, so its
        // only reference is buttonReturnHomeView.
        view = Utils.findRequiredView(source, R.id.activity_checkin_success_button_return_home, "method 'onClickReturnHome'");
        buttonReturnHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReturnHome();
            }
        });
    }

    @Override
    public void unbind() {
        CheckinSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewBarcodeDisabledTitle = null;
        target.textViewBarcodeDisabledInfo = null;
        target.textViewGiftCardInfo = null;
        target.layoutDisplay = null;
        target.layoutSeatOffer = null;
        target.passengerRecyclerView = null;
        target.textViewZenvaLorDisplayInfo = null;
        target.buttonContinueCheckin = null;

        // Listener removal needs the binding's own copies. Nulling the target fields above does
        // not touch the views, which would otherwise keep the anonymous listeners and their
        // captured target alive.
        layoutDisplayView.setOnClickListener(null);
        layoutDisplayView = null;
        layoutSeatOfferView.setOnClickListener(null);
        layoutSeatOfferView = null;
        buttonContinueCheckinView.setOnClickListener(null);
        buttonContinueCheckinView = null;
        buttonReturnHomeView.setOnClickListener(null);
        buttonReturnHomeView = null;
    }
}
