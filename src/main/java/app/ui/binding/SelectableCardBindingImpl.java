/*
 * Binds a container, a text view and a button from a data-binding layout, passing two boolean
 * variables to setVisibleState for the container and the text and routing clicks to a
 * ViewCallback. Each setter stores its value, raises one dirty bit and requests a rebind.
 * executeBindings then updates only the views whose bits are set. Click listeners are attached on
 * the initial pass and read viewModel at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flow2.ViewBindingsKt;
import callback.ClickHandler;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import booking.signup.ViewCallback;

public class SelectableCardBindingImpl extends SelectableBindingBase implements ClickHandler.CallbackListener {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    // views
    public final PGSButton button;
    public final LinearLayout container;
    public final PGSTextView text;
    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the setters' lock, so a bit raised mid-pass waits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean valueSelected = false;
        boolean valueChecked = false;
        valueSelected = this.selected;
        valueChecked = this.enabled;

        // 0xc is checked (0x4) or initial (0x8). For example, setEnabled(false) alone leaves 0x4,
        // and 0x4 & 0xc is 0x4, so only the container is updated.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingsKt.setVisibleState(this.container, valueChecked);
        }
        // Listeners are attached once, on the initial pass. A view model change needs no rebind
        // because _internalCallbackOnClick reads viewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.text.setOnClickListener(this.firstClickListener);

            this.button.setOnClickListener(this.secondClickListener);
        }
        // 0xa is selected (0x2) or initial (0x8). setSelected(true) alone gives 0x2: it misses 0xc
        // and 0x8 but hits 0xa, so only the text is updated. The viewModel bit 0x1 matches no mask
        // and changes no view.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingsKt.setVisibleState(this.text, valueSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int __internalId, final View param) {
        // Ids come from the listeners built in the constructor: 1 is the text's listener and 2 is
        // the button's; any other id does nothing.
        switch (__internalId) {
            case 1: {
                final ViewCallback callbackViewModelInstance = viewModel;
                if (callbackViewModelInstance != null) {
                    // The clicked view is passed on; the button branch below passes nothing.
                    callbackViewModelInstance.onViewBound(param);
                }
                break;
            }
            case 2: {
                final ViewCallback callbackViewModelInstance = viewModel;
                if (callbackViewModelInstance != null) {
                    callbackViewModelInstance.onRefresh();
                }
                break;
            }
        }
    }

    public SelectableCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views, matching bindings[0] to bindings[2] read in the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public SelectableCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.text = (PGSTextView) bindings[1];
        this.text.setTag(null);
        this.button = (PGSButton) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        // Field initializers have already run, so this overwrites the all-ones mDirtyFlags and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial flag is set, yet executeBindings reads selected and enabled
            // directly, so this pass applies their current values as well.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the viewModel bit that executeBindings treats
            // as a no-op.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // data binding id of the selected variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ViewCallback ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // data binding id of the view model variable
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Checked) {
        this.enabled = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // data binding id of the checked variable
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so nothing is observed and no change is ever
        // reported.
        return false;
    }

    // dirty flags: 0x1L viewModel, 0x2L selected, 0x4L checked, 0x8L initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
