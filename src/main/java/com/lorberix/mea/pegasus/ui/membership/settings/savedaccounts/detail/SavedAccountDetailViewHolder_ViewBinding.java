/*
 * Binds the saved-account detail form to its view holder. The constructor fills each form field of
 * the holder from the given view by id and wires a debounced click on the action button to
 * onClickAction. unbind nulls every field and removes that listener. Lookups run in the order
 * written, and each throws on a missing id or a wrong type, so construction stops at the first
 * field that no longer matches the layout. unbind must follow construction and can run only once.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView;
import com.renbefen.pegasus.R;

public final class SavedAccountDetailViewHolder_ViewBinding implements Unbinder {
    public SavedAccountDetailViewHolder target;
    /**
     * Held separately because unbind needs the plain view to drop the listener after the typed
     * field has been cleared.
     */
    public View buttonActionView;

    public SavedAccountDetailViewHolder_ViewBinding(final SavedAccountDetailViewHolder savedAccountDetailViewHolder, View view) {
        this.target = savedAccountDetailViewHolder;
        savedAccountDetailViewHolder.inputViewName = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_input_view_name, "field 'inputViewName'", PGSInputView.class);
        savedAccountDetailViewHolder.inputViewSurname = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_input_view_surname, "field 'inputViewSurname'", PGSInputView.class);
        savedAccountDetailViewHolder.layoutGender = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_layout_gender, "field 'layoutGender'", LinearLayout.class);
        savedAccountDetailViewHolder.radioGroupGender = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_radio_group_gender, "field 'radioGroupGender'", RadioGroup.class);
        savedAccountDetailViewHolder.radioButtonFemale = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_radio_button_female, "field 'radioButtonFemale'", PGSRadioButton.class);
        savedAccountDetailViewHolder.radioButtonMale = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_radio_button_male, "field 'radioButtonMale'", PGSRadioButton.class);
        savedAccountDetailViewHolder.textViewGenderError = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_text_view_gender_error, "field 'textViewGenderError'", PGSTextView.class);
        savedAccountDetailViewHolder.dateSelectionView = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_selection_view_birth, "field 'dateSelectionView'", PGSDateSelectionView.class);
        savedAccountDetailViewHolder.textViewBirthDateInfo = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_textview_detail_birth_date_info, "field 'textViewBirthDateInfo'", PGSTextView.class);
        savedAccountDetailViewHolder.inputViewSsn = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_input_view_ssn, "field 'inputViewSsn'", PGSInputView.class);
        savedAccountDetailViewHolder.phoneNumberView = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_phone_number_view, "field 'phoneNumberView'", PGSPhoneNumberView.class);
        savedAccountDetailViewHolder.inputViewEmail = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_input_view_email, "field 'inputViewEmail'", PGSInputView.class);
        // Shares its id with the fragment binding's hesCodeView, so if both bind the same view
        // tree they refer to the same view.
        savedAccountDetailViewHolder.inputViewHesCode = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_hesCodeView, "field 'inputViewHesCode'", PGSHesCodeView.class);
        savedAccountDetailViewHolder.textViewHesInfo = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_text_view_hesInfo, "field 'textViewHesInfo'", PGSTextView.class);
        // A single lookup serves both the field and the click method, so the description string
        // names both and any error mentions each.
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.fragment_saved_account_detail_button_action, "field 'buttonAction' and method 'onClickAction'");
        // castView checks the type in a separate step, so a wrong view type is reported against
        // the field rather than the method.
        savedAccountDetailViewHolder.buttonAction = Utils.castView(viewFindRequiredView, R.id.fragment_saved_account_detail_button_action, "field 'buttonAction'", PGSButton.class);
        this.buttonActionView = viewFindRequiredView;
        // Debounced, so repeat taps that arrive before the listener re-enables itself are dropped
        // instead of each calling onClickAction.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                savedAccountDetailViewHolder.onClickAction();
            }
        });
    }

    @Override
    public void unbind() {
        SavedAccountDetailViewHolder savedAccountDetailViewHolder = this.target;
        // A null target means the bindings were already cleared, and the exception makes a double
        // unbind visible.
        if (savedAccountDetailViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        savedAccountDetailViewHolder.inputViewName = null;
        savedAccountDetailViewHolder.inputViewSurname = null;
        savedAccountDetailViewHolder.layoutGender = null;
        savedAccountDetailViewHolder.radioGroupGender = null;
        savedAccountDetailViewHolder.radioButtonFemale = null;
        savedAccountDetailViewHolder.radioButtonMale = null;
        savedAccountDetailViewHolder.textViewGenderError = null;
        savedAccountDetailViewHolder.dateSelectionView = null;
        savedAccountDetailViewHolder.textViewBirthDateInfo = null;
        savedAccountDetailViewHolder.inputViewSsn = null;
        savedAccountDetailViewHolder.phoneNumberView = null;
        savedAccountDetailViewHolder.inputViewEmail = null;
        savedAccountDetailViewHolder.inputViewHesCode = null;
        savedAccountDetailViewHolder.textViewHesInfo = null;
        // The typed field is cleared before the listener is removed; removal goes through
        // buttonActionView, which still references the same view.
        savedAccountDetailViewHolder.buttonAction = null;
        // Removing the listener drops the anonymous class's reference to the holder, so the button
        // no longer keeps the holder alive.
        this.buttonActionView.setOnClickListener(null);
        this.buttonActionView = null;
    }
}
