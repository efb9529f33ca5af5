/*
 * Wraps a layout whose root is a single ComposeView and exposes that one view as both root and
 * composeView. inflate builds the view, then hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;

public final class AvailabilityFlightItemBinding implements ViewBinding {
    public final ComposeView composeView;
    public final ComposeView root;

    /**
     * root takes the first argument and composeView the second; bind passes the same view for
     * both.
     */
    public AvailabilityFlightItemBinding(ComposeView composeView, ComposeView composeView2) {
        this.root = composeView;
        this.composeView = composeView2;
    }

    public static AvailabilityFlightItemBinding bind(View view) {
        if (view != null) {
            // The root view is itself the compose view.
            ComposeView composeView = (ComposeView) view;
            return new AvailabilityFlightItemBinding(composeView, composeView);
        }
        // Only a null view reaches this throw; a non-null view of another type fails at the cast
        // with a ClassCastException.
        throw new NullPointerException("rootView");
    }

    public static AvailabilityFlightItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is built with attach set to false, and addView below attaches it when asked, so
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.list_item_availability_flight, viewGroup, false);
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
