/*
 * Abstract base for bindings that carry enabled, selected and view model state plus signup
 * context; the constructor passes its arguments unchanged to n_2. Subclasses implement the first
 * three setters, while the other three only store values in public fields.
 */
package app.ui.binding;

import android.view.View;

import v3.n_2;
import booking.signup.ViewCallback;
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpPresenter;

public abstract class SelectableBindingBase extends n_2 {
    public boolean enabled;
    public boolean selected;
    public ViewCallback viewModel;
    public boolean featureDisabled;
    public SignUpPresenter presenter;
    public boolean signupLoginFlow;

    public SelectableBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    /**
     * Abstract, so each subclass decides how the value reaches its views.
     */
    public abstract void setEnabled(boolean enabled);

    public abstract void setSelected(boolean selected);

    public abstract void setViewModel(ViewCallback viewModel);

    /**
     * Variables the including signup layout passes in; the bottom buttons only keep them.
     */
    public void setFeatureDisabled(boolean featureDisabled) {
        this.featureDisabled = featureDisabled;
    }

    public void setPresenter(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSignupLoginFlow(boolean signupLoginFlow) {
        this.signupLoginFlow = signupLoginFlow;
    }
}
