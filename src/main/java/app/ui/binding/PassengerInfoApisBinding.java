package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.renbefen.pegasus.R;

/**
 * Binding for the APIS inputs included in the passenger info form: passport number, expiry date,
 * nationality, issuing country and birth country, under a LinearLayout root. The first four are
 * the passport rows PassengerInfoItemApisViewHolder binds (the layout_passenger_apis_form_* views).
 */
public final class PassengerInfoApisBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PGSInputView passportNumberInput;
    public final PGSInputView expiryDateInput;
    public final PGSInputView nationalityInput;
    public final PGSInputView issuingCountryInput;
    public final PGSInputView birthCountryInput;

    public PassengerInfoApisBinding(LinearLayout rootView, PGSInputView passportNumberInput,
            PGSInputView expiryDateInput, PGSInputView nationalityInput,
            PGSInputView issuingCountryInput, PGSInputView birthCountryInput) {
        this.rootView = rootView;
        this.passportNumberInput = passportNumberInput;
        this.expiryDateInput = expiryDateInput;
        this.nationalityInput = nationalityInput;
        this.issuingCountryInput = issuingCountryInput;
        this.birthCountryInput = birthCountryInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the five inputs up in order; the first one missing is named in the exception.
     */
    public static PassengerInfoApisBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layout_passenger_apis_form_document_number;
            PGSInputView passportNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (passportNumberInput == null) {
                break missingId;
            }

            id = R.id.layout_passenger_apis_form_last_effective_date;
            PGSInputView expiryDateInput = ViewBindings.findChildViewById(rootView, id);
            if (expiryDateInput == null) {
                break missingId;
            }

            id = R.id.layout_passenger_apis_form_nationality;
            PGSInputView nationalityInput = ViewBindings.findChildViewById(rootView, id);
            if (nationalityInput == null) {
                break missingId;
            }

            id = R.id.layout_passenger_apis_form_document_place;
            PGSInputView issuingCountryInput = ViewBindings.findChildViewById(rootView, id);
            if (issuingCountryInput == null) {
                break missingId;
            }

            id = R.id.layout_passenger_info_apis_input_birth_country;
            PGSInputView birthCountryInput = ViewBindings.findChildViewById(rootView, id);
            if (birthCountryInput == null) {
                break missingId;
            }

            return new PassengerInfoApisBinding((LinearLayout) rootView, passportNumberInput,
                    expiryDateInput, nationalityInput, issuingCountryInput, birthCountryInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
