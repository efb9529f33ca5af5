// Stands in for androidx.databinding.ViewDataBinding (obfuscated as v3.n_2: v = inflateInternal,
// z = mapBindings, H = safeUnbox, K = setRootTag, F = requestRebind, e = notifyPropertyChanged,
// m = executeBindings, u = hasPendingBindings, w = invalidateAll, B = onFieldChange; n_2.i_2 =
// IncludedLayouts). Subclasses override either the library's or the obfuscated names: each library
// method hands on to its obfuscated twin, which does nothing unless overridden. It is a view
// binding too (androidx.viewbinding.ViewBinding), as the library's ViewDataBinding is.
package v3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

public abstract class n_2 extends ViewDataBinding implements androidx.viewbinding.ViewBinding {

    public static class i_2 extends IncludedLayouts {
        public i_2(int bindingCount) {
            super(bindingCount);
        }
    }

    protected n_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static <T extends androidx.databinding.ViewDataBinding> T v(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public static Object[] z(e_2 bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) bindingComponent, root, numBindings, includes,
                viewsWithIds);
    }

    public static boolean H(Boolean boxed) {
        return safeUnbox(boxed);
    }

    public void K(View view) {
        setRootTag(view);
    }

    public void F() {
        requestRebind();
    }

    public void e(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    @Override
    protected void executeBindings() {
        m();
    }

    public void m() {
    }

    @Override
    public boolean hasPendingBindings() {
        return u();
    }

    public boolean u() {
        return false;
    }

    @Override
    public void invalidateAll() {
        w();
    }

    public void w() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return B(localFieldId, object, fieldId);
    }

    public boolean B(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
