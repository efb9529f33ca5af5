/*
 * Looks up the passenger-info form views in an inflated layout, assigns them to the fragment's
 * fields and routes update-button clicks to onUpdateButtonClick. The constructor must run after
 * the layout containing every listed id exists, since each lookup is required. unbind undoes all
 * of this, removing the click listener and nulling every assigned field, and can be called only
 * once per binding.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passengerinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PassengerInfoFragment_ViewBinding implements Unbinder {
	/**
	 * Held so unbind can clear the fragment's fields; null marks the binding as already released.
	 */
	public PassengerInfoFragment target;

	/**
	 * Kept only so unbind can detach the click listener from the same view.
	 */
	public View updateButtonView;

	public PassengerInfoFragment_ViewBinding(final PassengerInfoFragment target, View source) {
		this.target = target;

		// Each required lookup fails at bind time if the id is missing from source or the view is
		// not the named class; the quoted text names the field in that failure message.
		target.layoutEditableFieldsContainer = Utils.findRequiredViewAsType(source,
				R.id.activity_passenger_info_layout_editable_fields_container, "field 'layoutEditableFieldsContainer'", LinearLayout.class);
		target.textViewGenderTitle = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_text_view_gender_title,
				"field 'textViewGenderTitle'", PGSTextView.class);
		target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_radio_group_gender, "field 'radioGroupGender'",
				RadioGroup.class);
		target.radioButtonFemale = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_radio_button_female, "field 'radioButtonFemale'",
				PGSRadioButton.class);
		target.radioButtonMale = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_radio_button_male, "field 'radioButtonMale'",
				PGSRadioButton.class);
		target.inputViewGender = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_input_view_gender, "field 'inputViewGender'",
				PGSInputView.class);
		target.dateSelectionViewBirthdate = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_date_selection_view_birthdate,
				"field 'dateSelectionViewBirthdate'", PGSDateSelectionView.class);
		target.selectableViewNationality = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_selectable_view_nationality,
				"field 'selectableViewNationality'", PGSSelectableView.class);
		target.inputViewSsn = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_input_view_ssn, "field 'inputViewSsn'",
				PGSInputView.class);
		target.selectableViewCountry = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_selectable_view_country, "field 'selectableViewCountry'",
				PGSSelectableView.class);
		target.inputViewCity = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_input_view_city, "field 'inputViewCity'",
				PGSInputView.class);
		target.hesCodeView = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_hesCodeView, "field 'hesCodeView'",
				PGSHesCodeView.class);
		target.textViewHesInfo = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_text_view_hesInfo, "field 'textViewHesInfo'",
				PGSTextView.class);
		target.hesCodeContainerView = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_hesContainerView, "field 'hesCodeContainerView'",
				LinearLayout.class);

		View view;
		// Looked up untyped first so the same view can both be cast into buttonUpdate and receive
		// the listener.
		view = Utils.findRequiredView(source, R.id.activity_passenger_info_button_update, "field 'buttonUpdate' and method 'onUpdateButtonClick'");
		target.buttonUpdate = Utils.castView(view, R.id.activity_passenger_info_button_update, "field 'buttonUpdate'", PGSButton.class);
		updateButtonView = view;
		// The debouncing listener drops clicks arriving in quick succession, so a double tap calls
		// onUpdateButtonClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onUpdateButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws rather than silently doing nothing, since target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Removing the listener first stops a click after unbind from reaching a fragment whose
		// fields are being cleared.
		updateButtonView.setOnClickListener(null);
		updateButtonView = null;
		// Nulling every bound field lets the fragment outlive its views without holding the old
		// view tree.
		target.layoutEditableFieldsContainer = null;
		target.textViewGenderTitle = null;
		target.radioGroupGender = null;
		target.radioButtonFemale = null;
		target.radioButtonMale = null;
		target.inputViewGender = null;
		target.dateSelectionViewBirthdate = null;
		target.selectableViewNationality = null;
		target.inputViewSsn = null;
		target.selectableViewCountry = null;
		target.inputViewCity = null;
		target.hesCodeView = null;
		target.textViewHesInfo = null;
		target.hesCodeContainerView = null;
		target.buttonUpdate = null;
		target = null;
	}
}
