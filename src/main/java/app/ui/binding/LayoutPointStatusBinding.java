/*
 * Binds the layout_point_status layout, a RelativeLayout root holding two included sub-layouts,
 * one for an empty status and one for a filled status. bind finds each included child by id and
 * wraps it in its own binding class, then stores both beside the root. A child that cannot be
 * found raises a NullPointerException with its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class LayoutPointStatusBinding implements ViewBinding {
    public final LinearRootBinding emptyStatus;
    public final PointStatusBinding filledStatus;
    public final RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public LayoutPointStatusBinding(RelativeLayout relativeLayout, LinearRootBinding linearRootBinding, PointStatusBinding pointStatusBinding) {
        this.rootView = relativeLayout;
        this.emptyStatus = linearRootBinding;
        this.filledStatus = pointStatusBinding;
    }

    public static LayoutPointStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View inflate = layoutInflater.inflate(R.layout.layout_point_status, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutPointStatusBinding bind(View view) {
        int i = R.id.layoutPointStatusEmpty;
        View emptyView = ViewBindings.findChildViewById(view, i);
        if (emptyView != null) {
            // The empty child is wrapped before the filled one is looked up, so its binding is
            // built even when the filled view turns out to be missing.
            LinearRootBinding bind = LinearRootBinding.bind(emptyView);
            // This lookup passes the id constant directly, so i is set to it only on the failure
            // path below.
            View filledView = ViewBindings.findChildViewById(view, R.id.layoutPointStatusFilled);
            if (filledView != null) {
                return new LayoutPointStatusBinding((RelativeLayout) view, bind, PointStatusBinding.bind(filledView));
            }
            // Without this assignment i would still hold the empty-status id, and the message
            // would name the wrong view.
            i = R.id.layoutPointStatusFilled;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
