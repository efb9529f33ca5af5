package app.ui.binding;

import android.view.View;

import v3.ViewDataBinding;
import booking.signup.ViewCallback;

/**
 * Data-binding base class. Subclasses implement the setters for the enabled, selected and
 * viewModel variables.
 */
public abstract class SelectableBindingBase extends ViewDataBinding {
    public boolean enabled;
    public boolean selected;
    public ViewCallback viewModel;

    public SelectableBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setSelected(boolean selected);

    public abstract void setViewModel(ViewCallback viewModel);
}
