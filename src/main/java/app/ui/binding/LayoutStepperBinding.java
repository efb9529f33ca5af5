/*
 * Binds the layout_stepper layout by inflating it directly into a required parent, then finding
 * the stepper line and the steps LinearLayout beneath that parent. The parent becomes the
 * binding's root, so getRoot returns the container that was passed in, not a view built from the
 * layout. A missing child raises a NullPointerException with its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class LayoutStepperBinding implements ViewBinding {
    public final View stepperLine;
    public final LinearLayout stepsLayout;
    public final View view;

    // The layout is inflated straight into the parent, which then serves as the root.
    public static LayoutStepperBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent raises a NullPointerException with the message parent before any inflation
        // happens.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.layout_stepper, viewGroup);
            // bind searches the parent, so the stepper ids must be found among the parent's
            // descendants after inflation.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    public static LayoutStepperBinding bind(View root) {
        int i = R.id.stepper_line;
        View line = ViewBindings.findChildViewById(root, i);
        if (line != null) {
            i = R.id.stepper_linearlayout_steps;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
            if (linearLayout != null) {
                // The root is stored as given, with no cast, so any View type is accepted as the
                // root.
                return new LayoutStepperBinding(root, line, linearLayout);
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LayoutStepperBinding(View root, View line, LinearLayout linearLayout) {
        this.view = root;
        this.stepperLine = line;
        this.stepsLayout = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.view;
    }
}
