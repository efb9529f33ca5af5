/*
 * Binds a container and a button from a data-binding layout and sends button clicks to the
 * presenter's onContinueClicked. The constructor maps both views, makes one click listener and
 * sets only the initial-binding flag, so the first executeBindings pass attaches that listener.
 * setCallback just stores the presenter and raises its flag, and the presenter is read again on
 * each click.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.signup.RegisterFormPresenter;
import callback.ClickHandler;
import com.lorberix.mea.pegasus.ui.common.PGSButton;

/**
 * Binding for a single button. Its click goes through ClickHandler to _internalCallbackOnClick, which forwards
 * to whatever presenter is set at that moment.
 */
public class ActionButtonBindingImpl extends PasswordSavedBinding implements ClickHandler.CallbackListener {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    // views
    public final PGSButton button;
    public final LinearLayout container;
    public final android.view.View.OnClickListener clickListener;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock the setters use, so a bit raised during this
        // pass waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial-binding flag attaches the listener. The callback flag needs no work
        // here because _internalCallbackOnClick reads callback at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int __internalId, final View param) {
        // Copied to a local so the null check and the call use the same reference; the click id is
        // ignored because only one listener exists.
        final RegisterFormPresenter callbackPresenterInstance = callback;
        if (callbackPresenterInstance != null) {
            callbackPresenterInstance.onContinueClicked();
        }
    }

    public ActionButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of bound views, matching bindings[0] and bindings[1] read in the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.button = (PGSButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Field initializers have already run, so this replaces the all-ones mDirtyFlags with 0x2
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // After setCallback alone, mDirtyFlags is 0x1, so this returns true until the next
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCallback(@Nullable app.signup.RegisterFormPresenter Callback) {
        this.callback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // data binding id of the callback variable
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so no observed field exists and no change is
        // reported.
        return false;
    }

    // dirty flags: 0x1L callback, 0x2L initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
