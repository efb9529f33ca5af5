/*
 * Binds the point-transfer recipient layout, a LinearLayout root with name, surname and
 * point-amount input views plus a phone-number input. inflate creates the layout and passes the
 * root to bind. bind resolves the four inputs and builds the binding, or throws when one is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2;
import com.renbefen.pegasus.R;

public final class CalneZoRecipientInfoBinding implements ViewBinding {

    public final PGSInputViewV2 nameInput;

    public final PGSPhoneNumberViewV2 phoneNumberInput;

    public final PGSInputViewV2 pointAmountInput;

    public final LinearLayout rootView;

    public final PGSInputViewV2 surnameInput;

    /**
     * The constructor takes the inputs in the order bind finds them: name, phone number, point
     * amount, surname.
     */
    public CalneZoRecipientInfoBinding(LinearLayout rootView, PGSInputViewV2 nameInput, PGSPhoneNumberViewV2 phoneNumberInput, PGSInputViewV2 pointAmountInput, PGSInputViewV2 surnameInput) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.phoneNumberInput = phoneNumberInput;
        this.pointAmountInput = pointAmountInput;
        this.surnameInput = surnameInput;
    }

    public static CalneZoRecipientInfoBinding bind(View view) {
        // id tracks the child being looked up so a missing one can be reported
        int id = R.id.calneZoRecipientInfoInputViewName;
        PGSInputViewV2 nameInput = (PGSInputViewV2) ViewBindings.findChildViewById(view, id);
        if (nameInput != null) {
            id = R.id.calneZoRecipientInfoInputViewPhoneNumber;
            PGSPhoneNumberViewV2 phoneNumberInput = (PGSPhoneNumberViewV2) ViewBindings.findChildViewById(view, id);
            if (phoneNumberInput != null) {
                id = R.id.calneZoRecipientInfoInputViewPointAmount;
                PGSInputViewV2 pointAmountInput = (PGSInputViewV2) ViewBindings.findChildViewById(view, id);
                if (pointAmountInput != null) {
                    id = R.id.calneZoRecipientInfoInputViewSurname;
                    PGSInputViewV2 surnameInput = (PGSInputViewV2) ViewBindings.findChildViewById(view, id);
                    if (surnameInput != null) {
                        return new CalneZoRecipientInfoBinding((LinearLayout) view, nameInput, phoneNumberInput, pointAmountInput, surnameInput);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CalneZoRecipientInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is not asked to attach, because attaching would make it return the parent
        // instead of the inflated root. attachToParent then adds the root by hand; with
        // attachToParent false the root stays detached.
        View view = layoutInflater.inflate(R.layout.layout_point_transfer_recipient_info_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
