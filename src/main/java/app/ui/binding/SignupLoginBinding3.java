/*
 * Data-binding class for the signup/login modal layout, with no binding expressions to evaluate.
 * The constructor maps the root's views into a four-slot array, passes the scroll view and
 * fragment container up to SignupLoginFlowModalBinding, binds an optional included toolbar, and
 * marks itself dirty. Its only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbefen.pegasus.R;

public class SignupLoginBinding3 extends SignupLoginFlowModalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two IDed views to slots 2 and 3 of the array that mapBindings fills. The
        // constructor reads slot 0 as the root LinearLayout and slot 1 as the toolbar view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_signup_login_modal_scroll_view, 2);
        sViewsWithIds.put(R.id.activity_signup_login_fragment_container, 3);
    }
    @Nullable
    public final LayoutToolbarBinding loginModal;
    @NonNull
    public final android.widget.LinearLayout container2;

    public long mDirtyFlags = -1;

    public SignupLoginBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SignupLoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            );
        // The toolbar slot may be null, in which case loginModal stays null and no toolbar binding
        // is created.
        this.loginModal = bindings[1] != null ? LayoutToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.container2 = (android.widget.LinearLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so a fresh instance reports pending
        // bindings until executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole effect, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
