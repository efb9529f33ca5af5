/*
 * Wires the PRM passenger info screen. It finds the titles, radio group and buttons, acceptance
 * checkbox, passenger list, flight items, error texts and scroll container in the source view and
 * assigns them to the activity's fields. It then attaches debounced click listeners to five views,
 * which call the activity's handlers for save and add another, save and continue, cancel
 * selection, add another passenger, and more. Each of those five views is also kept in a binding
 * field so unbind can detach it after the activity's fields are nulled. Construction must finish
 * before the activity reads its fields, and unbind may run only once.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PassengerInfoPRMActivity_ViewBinding implements Unbinder {
    public PassengerInfoPRMActivity target;
    /**
     * The five view fields match the five views that have click handlers; each is set once in the
     * constructor and read only by unbind.
     */
    public View saveAndAddAnotherButton;
    public View saveAndContinueButton;
    public View cancelSelectionButton;
    public View addAnotherPrmLayout;
    public View moreImageView;

    public PassengerInfoPRMActivity_ViewBinding(final PassengerInfoPRMActivity target, View source) {
        // Lookups run in a fixed order. The first missing id or wrong-typed view throws, leaving
        // the later fields unset.
        this.target = target;

        target.textViewNewServiceTitle = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_textview_new_service_title, "field 'textViewNewServiceTitle'", PGSTextView.class);
        target.layoutAddNewPrmFormContainer = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_layout_add_new_prm_container, "field 'layoutAddNewPrmFormContainer'", LinearLayout.class);
        target.recyclerViewPassengers = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_recyclerview_passengers, "field 'recyclerViewPassengers'", PGSRecyclerView.class);
        target.radioGroupNeed = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_radio_group_need, "field 'radioGroupNeed'", RadioGroup.class);
        target.radioButtonToPlane = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_radion_button_to_plane, "field 'radioButtonToPlane'", PGSRadioButton.class);
        target.radioButtonToPlanesGate = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_radion_button_to_planes_gate, "field 'radioButtonToPlanesGate'", PGSRadioButton.class);
        target.radioButtonToPlanesSeat = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_radion_button_to_planes_seat, "field 'radioButtonToPlanesSeat'", PGSRadioButton.class);
        target.checkBoxAcceptance = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_check_box_acceptance, "field 'checkBoxAcceptance'", PGSCheckBox.class);
        // One local variable is reused for each clickable view. Each view is copied into its own
        // binding field before the variable is reassigned; otherwise unbind could not reach the
        // earlier ones.
        View view = Utils.findRequiredView(source, R.id.activity_passenger_info_prm_button_save_and_add_another_passenger, "field 'buttonSaveAndAddAnotherPassenger' and method 'onClickSaveAndAddAnotherPassengerButton'");
        target.buttonSaveAndAddAnotherPassenger = Utils.castView(view, R.id.activity_passenger_info_prm_button_save_and_add_another_passenger, "field 'buttonSaveAndAddAnotherPassenger'", PGSButton.class);
        saveAndAddAnotherButton = view;
        // Debounced, so a second tap before the listener re-arms on the main thread is dropped and
        // one tap saves only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSaveAndAddAnotherPassengerButton();
            }
        });

        // Same pattern as the button above: the cast sets the field, the binding keeps the view,
        // and a debounced listener calls the handler.
        view = Utils.findRequiredView(source, R.id.activity_passenger_info_prm_button_save_and_continue, "field 'buttonSaveAndContinue' and method 'onClickSaveAndContinueButton'");
        target.buttonSaveAndContinue = Utils.castView(view, R.id.activity_passenger_info_prm_button_save_and_continue, "field 'buttonSaveAndContinue'", PGSButton.class);
        saveAndContinueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSaveAndContinueButton();
            }
        });

        target.textViewTermsMessage = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_textview_terms_message, "field 'textViewTermsMessage'", PGSTextView.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
        // Only stored as a field; no listener is attached to it here, unlike the cancel button
        // looked up next.
        target.buttonPassengerSelected = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_passenger_selected_button_selected, "field 'buttonPassengerSelected'", PGSButton.class);

        view = Utils.findRequiredView(source, R.id.layout_passenger_info_prm_passenger_selected_button_cancel, "field 'buttonCancelPassengerSelection' and method 'onClickCancelButton'");
        target.buttonCancelPassengerSelection = Utils.castView(view, R.id.layout_passenger_info_prm_passenger_selected_button_cancel, "field 'buttonCancelPassengerSelection'", PGSButton.class);
        cancelSelectionButton = view;
        // Tapping cancel calls onClickCancelButton with no arguments; the handler gets no
        // information about which view was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancelButton();
            }
        });

        // Both flight rows are PassengerInfoPRMFlightItemView instances; this binding only stores
        // the references and attaches no listener to them.
        target.itemViewDepartureFlight = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_item_view_departure_flight, "field 'itemViewDepartureFlight'", PassengerInfoPRMFlightItemView.class);
        target.itemViewReturnFlight = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_item_view_return_flight, "field 'itemViewReturnFlight'", PassengerInfoPRMFlightItemView.class);
        target.layoutPassengerSummaryContainer = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_layout_summary_container, "field 'layoutPassengerSummaryContainer'", LinearLayout.class);

        // A LinearLayout used as a click target; castView checks that the view at this id is a
        // LinearLayout before it reaches the field.
        view = Utils.findRequiredView(source, R.id.activity_passenger_info_prm_layout_add_another_passenger, "field 'layoutAddAnotherPrm' and method 'onClickAddAnotherPassengerField'");
        target.layoutAddAnotherPrm = Utils.castView(view, R.id.activity_passenger_info_prm_layout_add_another_passenger, "field 'layoutAddAnotherPrm'", LinearLayout.class);
        addAnotherPrmLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAddAnotherPassengerField();
            }
        });

        // Three separate error texts, one each for flight, service point and passenger selection,
        // are bound as plain fields with no listeners.
        target.textViewFlightSelectionErrorMessage = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_textview_flight_error_message, "field 'textViewFlightSelectionErrorMessage'", PGSTextView.class);
        target.textViewServicePointSelectionErrorMessage = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_textview_service_point_error_message, "field 'textViewServicePointSelectionErrorMessage'", PGSTextView.class);
        target.textViewPassengerSelectionErrorMessage = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_textview_passenger_selection_error_message, "field 'textViewPassengerSelectionErrorMessage'", PGSTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_scroll_view, "field 'scrollView'", ScrollView.class);
        target.layoutMore = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_layout_more, "field 'layoutMore'", FrameLayout.class);

        // The last lookup; once it succeeds, every field and all five listeners are in place.
        view = Utils.findRequiredView(source, R.id.activity_passenger_info_prm_imageview_more, "field 'imageViewMore' and method 'onClickMore'");
        target.imageViewMore = Utils.castView(view, R.id.activity_passenger_info_prm_imageview_more, "field 'imageViewMore'", PGSImageView.class);
        moreImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMore();
            }
        });
    }

    @Override
    public void unbind() {
        PassengerInfoPRMActivity target = this.target;
        // Guards against a double unbind, which would otherwise null the fields of an activity
        // that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field the constructor set lets the activity release its view references
        // after unbinding.
        target.textViewNewServiceTitle = null;
        target.layoutAddNewPrmFormContainer = null;
        target.recyclerViewPassengers = null;
        target.radioGroupNeed = null;
        target.radioButtonToPlane = null;
        target.radioButtonToPlanesGate = null;
        target.radioButtonToPlanesSeat = null;
        target.checkBoxAcceptance = null;
        target.buttonSaveAndAddAnotherPassenger = null;
        target.buttonSaveAndContinue = null;
        target.textViewTermsMessage = null;
        target.viewSwitcher = null;
        target.buttonPassengerSelected = null;
        target.buttonCancelPassengerSelection = null;
        target.itemViewDepartureFlight = null;
        target.itemViewReturnFlight = null;
        target.layoutPassengerSummaryContainer = null;
        target.layoutAddAnotherPrm = null;
        target.textViewFlightSelectionErrorMessage = null;
        target.textViewServicePointSelectionErrorMessage = null;
        target.textViewPassengerSelectionErrorMessage = null;
        target.scrollView = null;
        target.layoutMore = null;
        target.imageViewMore = null;

        // Each listener is removed through the binding's own reference, because the activity's
        // matching fields are already null. The five removals do not depend on each other's order.
        saveAndAddAnotherButton.setOnClickListener(null);
        saveAndAddAnotherButton = null;

        saveAndContinueButton.setOnClickListener(null);
        saveAndContinueButton = null;

        cancelSelectionButton.setOnClickListener(null);
        cancelSelectionButton = null;

        addAnotherPrmLayout.setOnClickListener(null);
        addAnotherPrmLayout = null;

        moreImageView.setOnClickListener(null);
        moreImageView = null;
    }
}
