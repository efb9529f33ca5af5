/*
 * Wraps a dialog layout whose only view is a ComposeView root and gives that same instance as both
 * root and composeView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;

public final class DialogGeneralComposeBinding implements ViewBinding {
    public final ComposeView composeView;
    public final ComposeView root;

    /**
     * root takes the first argument and composeView the second; bind supplies one view for both.
     */
    public DialogGeneralComposeBinding(ComposeView composeView, ComposeView composeView2) {
        this.root = composeView;
        this.composeView = composeView2;
    }

    public static DialogGeneralComposeBinding bind(View view) {
        if (view != null) {
            // The root view is itself the compose view.
            ComposeView composeView = (ComposeView) view;
            return new DialogGeneralComposeBinding(composeView, composeView);
        }
        // Reached only for a null view; a view of another type fails at the cast with a
        // ClassCastException.
        throw new NullPointerException("rootView");
    }

    public static DialogGeneralComposeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is built unattached; with attachToParent true, viewGroup must be non-null for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_dialog_general_compose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ComposeView getRoot() {
        return this.root;
    }
}
