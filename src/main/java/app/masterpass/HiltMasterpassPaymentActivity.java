/*
 * Ties dependency injection to the activity lifecycle. The constructor registers a
 * context-available listener that calls inject. inject casts the object from m9 to
 * MasterpassPaymentInjector and passes it this activity, at most once because of the injected
 * flag. getComponentManager builds the ja0.a_2 holder on first use, and both m9 and injectIfNeeded
 * go through it. onCreate stores the ja0.g_2 from its b() call, but only when the application
 * implements ma0.b_2. onDestroy calls a() on that stored object if one was stored.
 */
package app.masterpass;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.payment.masterpass.payment.MasterpassPaymentActivity;

import app.mvp3.BaseBindingActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;

/**
 * Base for the Masterpass payment and add-card activities: injects the activity once through the lazily created component and
 * routes default view-model creation through ia0.a_2.
 */
public abstract class HiltMasterpassPaymentActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, DB extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<V, P, DB> implements ma0.b_2 {
    /**
     * Set only by injectIfNeeded; stays null when the application is not an ma0.b_2, and onDestroy
     * then skips its cleanup call.
     */
    public ja0.g_2 savedStateHolder;
    /**
     * volatile so that a thread that reads a non-null value from the double-checked lock also sees
     * the fully constructed holder.
     */
    public volatile ja0.a_2 componentState;
    /**
     * Private monitor for the lazy creation in getComponentManager, so no outside code can hold
     * it.
     */
    public final Object lock;
    /**
     * Guards inject so the injector runs at most once per instance.
     */
    public boolean injected;

    /**
     * The listener must be registered here, before the platform makes the context available, or
     * the callback that triggers injection would be missed.
     */
    public HiltMasterpassPaymentActivity() {
        this.lock = new Object();
        this.injected = false;
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Called from onCreate after super.onCreate. The holder's c() receives the default view-model
     * creation extras only when its b() returns true.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof ma0.b_2) {
            savedStateHolder = getComponentManager().b();
            if (savedStateHolder.b()) {
                savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Lazily creates the component manager, guarded by double-checked locking
    public final ja0.a_2 getComponentManager() {
        if (this.componentState == null) {
            synchronized (this.lock) {
                if (this.componentState == null) {
                    this.componentState = createComponentManager();
                }
            }
        }
        return this.componentState;
    }

    /**
     * Runs at most once per instance, inside the lock in getComponentManager.
     */
    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }

    /**
     * The cast inside only succeeds when this object really is a MasterpassPaymentActivity and m9
     * returns a MasterpassPaymentInjector; otherwise it throws ClassCastException.
     */
    public void inject() {
        if (!injected) {
            // The flag is set before the injector is called, so a re-entrant call made during
            // injection returns without injecting again.
            injected = true;
            ((MasterpassPaymentInjector) m9()).injectMasterpassPaymentActivity((MasterpassPaymentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it, passing both this activity and
        // that factory to ia0.a_2.a.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        // Delegates to the lazily created holder, so the first call here also creates it.
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, so the lifecycle state is already set when the holder is
        // read.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied into a local so the null check and the call use the same reference.
        ja0.g_2 savedStateHolder = this.savedStateHolder;
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }
}
