package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.renbefen.pegasus.R;

/**
 * A view binding class for views in layout "layout_login"
 *
 * @see LoginBinding#inflate
 * @see LoginBinding#bind
 * @see ViewBinding
 **/
public final class LoginBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, not a view created from the layout, because the
     * layout's views are added straight into that parent.
     */
    @NonNull
    public final View rootView;

    /**
     * View with ID R.id.layoutLoginExpandableView
     **/
    @NonNull
    public final PGSExpandableView loginExpandableView;

    public LoginBinding(@NonNull View rootView,
            @NonNull PGSExpandableView loginExpandableView) {
        this.rootView = rootView;
        this.loginExpandableView = loginExpandableView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Here the layout cannot be inflated standalone: parent is required and becomes the binding's
     * root.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked before inflating, so a null parent fails with its name instead of producing an
        // unattached view.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument form attaches the inflated views to parent and returns parent, so bind
        // then searches parent's children.
        inflater.inflate(R.layout.layout_login, parent);
        return bind(parent);
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of layout "layout_login"
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     * @throws NullPointerException If any of the required views are missing in given rootView
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.layoutLoginExpandableView;
        PGSExpandableView loginExpandableView = ViewBindings.findChildViewById(rootView, id);
        if (loginExpandableView == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }

        return new LoginBinding(rootView, loginExpandableView);
    }
}
