/*
 * Wraps a ScrollView root that must contain one ComposeView. Either inflate builds the layout and
 * calls bind on it, or bind is called on an existing view. The one-argument inflate inflates with
 * no parent and does not attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaggageAvailabilityBinding implements ViewBinding {
    public final ComposeView contentView;
    public final ScrollView scrollView;

    public BaggageAvailabilityBinding(ScrollView scrollView, ComposeView composeView) {
        this.scrollView = scrollView;
        this.contentView = composeView;
    }

    public static BaggageAvailabilityBinding bind(View view) {
        // Only one child is required, so no running ID variable is kept. On failure the message
        // uses this same ID.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.fragment_baggage_availability_content_view);
        if (composeView != null) {
            // The root is cast to ScrollView, so a root of any other type throws
            // ClassCastException rather than the missing-view exception.
            return new BaggageAvailabilityBinding((ScrollView) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragment_baggage_availability_content_view)));
    }

    public static BaggageAvailabilityBinding inflate(LayoutInflater layoutInflater) {
        // A null parent means the root gets no layout params from a container, and false keeps
        // addView from ever being reached with null.
        return inflate(layoutInflater, null, false);
    }

    public static BaggageAvailabilityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching, then adding by hand, keeps the parent's
        // layout params while leaving attachment optional.
        View root = layoutInflater.inflate(R.layout.fragment_baggage_availability, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.scrollView;
    }
}
