/*
 * Wraps a FrameLayout root that must contain one ComposeView. bind finds that child by ID and
 * throws with its resource name if it is absent. inflate builds the layout, optionally adds it to
 * the parent, and then runs bind on the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameSingleComposeViewBinding implements ViewBinding {
    public final ComposeView composeView;
    public final FrameLayout rootLayout;

    public FrameSingleComposeViewBinding(FrameLayout rootLayout, ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    public static FrameSingleComposeViewBinding bind(View view) {
        // A single required child needs no running ID variable. The failure message reads this
        // same ID again.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.layoutSingleComposeView);
        if (composeView != null) {
            // The root is cast to FrameLayout, so a different root type fails with
            // ClassCastException instead.
            return new FrameSingleComposeViewBinding((FrameLayout) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layoutSingleComposeView)));
    }

    public static FrameSingleComposeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so addView below does the attaching
        // only when requested. That step requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_frame_single_compose_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
