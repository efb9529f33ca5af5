// Stands in for androidx.databinding.DataBindingUtil (obfuscated as v3.f_2: d = getDefaultComponent,
// e = inflate).
package v3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class f_2 {

    private f_2() {
    }

    public static androidx.databinding.DataBindingComponent d() {
        return DataBindingUtil.getDefaultComponent();
    }

    public static ViewDataBinding e(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
