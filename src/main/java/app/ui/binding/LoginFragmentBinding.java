/*
 * Binds the login screen, a LinearLayout root with a PGSLoginView and an info card that is itself
 * wrapped in a nested ListItemMoreOptionsCardViewBinding. inflate builds the layout and passes it
 * to bind. bind finds the card root, hands it to the nested binding's bind, then finds the login
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSLoginView;
import com.renbefen.pegasus.R;

public final class LoginFragmentBinding implements androidx.viewbinding.ViewBinding {

    public final ListItemMoreOptionsCardViewBinding bolBolInfo;

    public final PGSLoginView loginView;

    public final LinearLayout rootView;

    public LoginFragmentBinding(LinearLayout rootView, ListItemMoreOptionsCardViewBinding bolBolInfo, PGSLoginView loginView) {
        this.rootView = rootView;
        this.bolBolInfo = bolBolInfo;
        this.loginView = loginView;
    }

    public static LoginFragmentBinding bind(View view) {
        // id tracks the child being looked up so a missing one can be reported
        int id = R.id.bolBolInfoView;
        View bolBolInfoView = ViewBindings.findChildViewById(view, id);
        if (bolBolInfoView != null) {
            // The nested bind runs before the login view is looked up, so any exception it throws
            // surfaces before a missing login view could be reported.
            ListItemMoreOptionsCardViewBinding bolBolInfo = ListItemMoreOptionsCardViewBinding.bind(bolBolInfoView);
            id = R.id.loginView;
            PGSLoginView loginView = (PGSLoginView) ViewBindings.findChildViewById(view, id);
            if (loginView != null) {
                return new LoginFragmentBinding((LinearLayout) view, bolBolInfo, loginView);
            }
        }
        // If the card root is missing, id still holds the card's id; if only the login view is
        // missing, it holds the login view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LoginFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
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
