/*
 * Data-binding class for the fragment_password_saved layout. Unlike the view bindings beside it,
 * it is abstract, and inflation goes through ViewDataBinding.inflateInternal, which returns the
 * concrete binding generated for the layout.
 */
package app.ui.binding;

import v3.n_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.signup.RegisterFormPresenter;
import com.renbefen.pegasus.R;

public abstract class PasswordSavedBinding extends n_2 {
    /**
     * Holds the RegisterFormPresenter passed through setCallback; the abstract setter is
     * implemented by the concrete subclass.
     */
    public RegisterFormPresenter callback;

    public abstract void setCallback(RegisterFormPresenter registerFormPresenter);

    public PasswordSavedBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static PasswordSavedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PasswordSavedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (PasswordSavedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_password_saved, viewGroup, z, obj);
    }
}
