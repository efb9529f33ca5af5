package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.toolbar.PGSMaterialToolbar;
import com.renbefen.pegasus.R;

/**
 * A view binding class for views in layout "activity_fragment_container"
 *
 * @see ActivityFragmentContainerBinding#inflate
 * @see ActivityFragmentContainerBinding#bind
 * @see ViewBinding
 **/
public final class ActivityFragmentContainerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Must be a LinearLayout. bind casts to it after finding the fragment container and the
     * toolbar.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * View with ID R.id.fragment_container
     **/
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * View with ID R.id.toolbar
     **/
    @NonNull
    public final PGSMaterialToolbar toolbar;

    public ActivityFragmentContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView fragmentContainer, @NonNull PGSMaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so layout attributes
     * on the layout's root element are not applied.
     */
    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root instead of parent.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of layout "activity_fragment_container"
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     * @throws NullPointerException If any of the required views are missing in given rootView
     */
    @NonNull
    public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
        int id;

        // Lookups skip the root itself, so both IDs must sit on descendants. The first missing one
        // aborts with its resource name.
        id = R.id.fragment_container;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.toolbar;
        PGSMaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }

        return new ActivityFragmentContainerBinding((LinearLayout) rootView, fragmentContainer,
            toolbar);
    }
}
