// Stands in for androidx.databinding.ViewDataBinding, which the original build renamed into
// package v3.
package v3;

import android.view.View;

public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
