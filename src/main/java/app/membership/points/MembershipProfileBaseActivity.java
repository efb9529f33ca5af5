/*
 * Abstract activity base that wires dependency injection and view-model saved state for
 * ProfileActivity. The constructor registers a context-available listener that calls
 * injectActivity, which injects at most once by casting the lazily built component to
 * ProfileActivityInjector. componentManager() creates that component manager once under a lock,
 * and both injection and onCreate use it. In onCreate the saved-state holder is fetched and, if it
 * is invalid, given the default creation extras; onDestroy clears it.
 */
package app.membership.points;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity;

import app.mvp3.BaseActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import internal.GeneratedComponentManager;
import internal.UnsafeCasts;
import managers.ComponentManager;
import managers.SavedStateHandleHolder;
import lifecycle.HiltViewModelFactory;

public abstract class MembershipProfileBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked first check in componentManager() sees a fully built instance;
     * creation itself is guarded by lock.
     */
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards injectActivity so that injection runs at most once, even if the context listener
     * fires again.
     */
    public boolean injected = false;

    public MembershipProfileBaseActivity() {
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
        // Only an application that exposes a generated component supplies a holder; otherwise
        // savedStateHandleHolder stays null, and onDestroy allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops a second thread from creating another one.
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
     * componentManager() calls this only while the field is still null; subclasses may override it
     * to supply a different manager.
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
            // The flag is set before inject runs, so a nested call made during injection does
            // nothing; the casts require the component to implement ProfileActivityInjector and
            // this object to be a ProfileActivity.
            this.injected = true;
            ((ProfileActivityInjector) generatedComponent()).inject((ProfileActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to HiltViewModelFactory.getActivityFactory, which builds
        // the factory this activity's view models use.
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the default creation extras are read only once the
        // activity has been created.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check; the holder is null when the application is not
        // a GeneratedComponentManager.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
