/*
 * Binds an existing view tree whose LinearLayout root contains a register-card button. There is no
 * inflate method, so callers pass an already created view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

public final class MasterpassNewUserBinding implements ViewBinding {

    public final PGSButton registerCardButton;

    public final LinearLayout rootView;

    public MasterpassNewUserBinding(LinearLayout rootView, PGSButton registerCardButton) {
        this.rootView = rootView;
        this.registerCardButton = registerCardButton;
    }

    /**
     * Returns the binding once the button is found. Otherwise it throws NullPointerException
     * naming the button's resource id, and a root that is not a LinearLayout fails the cast.
     */
    public static MasterpassNewUserBinding bind(View view) {
        PGSButton registerCardButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.layoutMasterpassNewUserButtonRegisterCard);
        if (registerCardButton != null) {
            return new MasterpassNewUserBinding((LinearLayout) view, registerCardButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutMasterpassNewUserButtonRegisterCard)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
