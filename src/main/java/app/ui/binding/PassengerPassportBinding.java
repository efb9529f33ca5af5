/*
 * Binds the passport section of the passenger info layout. bind finds a checkbox and a privacy
 * text view under a LinearLayout root and returns them in a holder of final fields. Only bind is
 * offered, so the caller supplies an already inflated root. A missing view raises a
 * NullPointerException that names the first absent ID, checking the checkbox before the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PassengerPassportBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PGSCheckBox passportCheckbox;
    public final PGSTextView privacyText;

    public PassengerPassportBinding(LinearLayout rootView,  PGSCheckBox passportCheckbox,  PGSTextView privacyText) {
        this.rootView = rootView;
        this.passportCheckbox = passportCheckbox;
        this.privacyText = privacyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is updated before each lookup so the throw after the block reports the absent view's
     * resource name; a root that is not a ViewGroup fails on the checkbox ID.
     */
    public static PassengerPassportBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layout_passenger_info_passport_checkbox;

             PGSCheckBox passportCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (passportCheckbox == null) {
                break missingId;
            }

            id = R.id.layout_passenger_info_passport_textview_privacy;

             PGSTextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            // Casting to LinearLayout means a root of any other type throws a ClassCastException
            // even when both views were found.
            return new PassengerPassportBinding((LinearLayout) rootView, passportCheckbox, privacyText);
        }

        String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: " + missingId);
    }

}
