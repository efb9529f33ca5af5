package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.renbefen.pegasus.R;

/**
 * Binding for the contact person container included in the passenger info form: the contact's
 * email input.
 */
public final class ContactPersonInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final PGSInputViewV2 passengerInfoTextViewContactPersonEmail;

    public ContactPersonInfoBinding(LinearLayout rootView, PGSInputViewV2 passengerInfoTextViewContactPersonEmail) {
        this.rootView = rootView;
        this.passengerInfoTextViewContactPersonEmail = passengerInfoTextViewContactPersonEmail;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast fails if the included view is not a LinearLayout.
     */
    public static ContactPersonInfoBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        PGSInputViewV2 email = ViewBindings.findChildViewById(rootView, R.id.passenger_info_text_view_contact_person_email);
        if (email == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.passenger_info_text_view_contact_person_email)));
        }
        return new ContactPersonInfoBinding((LinearLayout) rootView, email);
    }
}
