package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

/**
 * A view binding class for views in layout "list_item_ssr_list_error_view"
 *
 * @see SsrListErrorViewBinding#inflate
 * @see SsrListErrorViewBinding#bind
 * @see ViewBinding
 **/
public final class SsrListErrorViewBinding implements ViewBinding {
    /**
     * Same instance as errorView, because bind stores the one root view in both fields.
     */
    @NonNull
    public final PGSErrorView rootView;

    /**
     * The root error view itself
     **/
    @NonNull
    public final PGSErrorView errorView;

    public SsrListErrorViewBinding(@NonNull PGSErrorView rootView,
            @NonNull PGSErrorView errorView) {
        this.rootView = rootView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public PGSErrorView getRoot() {
        return rootView;
    }

    @NonNull
    public static SsrListErrorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_ssr_list_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of layout "list_item_ssr_list_error_view"
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     */
    @NonNull
    public static SsrListErrorViewBinding bind(@NonNull View rootView) {
        // Checked explicitly because no child lookup runs that would otherwise dereference
        // rootView.
        if (rootView == null) throw new NullPointerException("rootView");
        // No children are searched, so any PGSErrorView binds regardless of its contents. Any
        // other view type throws ClassCastException.
        return new SsrListErrorViewBinding((PGSErrorView) rootView, (PGSErrorView) rootView);
    }
}
