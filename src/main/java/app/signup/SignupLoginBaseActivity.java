/*
 * Abstract view-binding activity base that wires dependency injection and view-model saved state
 * for SignupLoginFlowModalActivity. Construction registers a context-available listener, and when
 * the context arrives injectActivity casts the generated component to
 * SignupLoginFlowModalActivityInjector and injects this activity exactly once. The component
 * manager is built lazily under a lock and shared by injection and by onCreate. onCreate takes the
 * saved-state holder from that manager and gives it the default creation extras if it is invalid,
 * and onDestroy clears the holder.
 */
package app.signup;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalActivity;

import app.mvp3.BaseViewBindingActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import androidx.viewbinding.ViewBinding;
import internal.GeneratedComponentManager;
import internal.UnsafeCasts;
import managers.ComponentManager;
import managers.SavedStateHandleHolder;
import lifecycle.HiltViewModelFactory;

public abstract class SignupLoginBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends ViewBinding> extends BaseViewBindingActivity<V, P, VB> implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the first, unlocked null check in componentManager() sees a fully
     * constructed manager; lock serialises its creation.
     */
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Stops a second injection if the context-available listener runs more than once.
     */
    public boolean injected = false;

    public SignupLoginBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is fetched only when the application is itself a GeneratedComponentManager;
        // otherwise it stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager componentManager() {
        // Double-checked locking: the outer test avoids locking once the manager exists, and the
        // inner test stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Invoked only from componentManager() while the field is null; an override can substitute a
     * different manager.
     */
    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting so that a nested call made during inject is
            // ignored; the casts require the component to implement
            // SignupLoginFlowModalActivityInjector and this object to be a
            // SignupLoginFlowModalActivity.
            this.injected = true;
            ((SignupLoginFlowModalActivityInjector) generatedComponent()).inject((SignupLoginFlowModalActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to HiltViewModelFactory.getActivityFactory and returns the
        // factory it builds for this activity.
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate so that getDefaultViewModelCreationExtras is read on a
        // created activity.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is read into a local and null-checked, because it is never set when the
        // application lacks a generated component.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
