/*
 * Base activity that hooks an OtpActivity into dependency injection. A context-available listener
 * set up in the constructor calls injectActivity. That method builds the ComponentManager on first
 * use, casts its component to OtpActivityInjector and injects this instance as the concrete
 * subclass. onCreate fetches the activity-retained component and, when required, initializes it
 * with the view-model creation extras; onDestroy clears it. Default ViewModel creation goes
 * through HiltViewModelFactory.
 */
package otp;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity;

import components.ActivityRetainedComponent;
import components.ComponentManager;

import injection.GeneratedComponentManager;
import injection.UnsafeCasts;

import app.mvp3.BaseActivity;

import app.base.dialog.BaseDialogPresenter;

import viewmodels.HiltViewModelFactory;

import mvp2.BackNavigationWarningHost;

public abstract class OtpBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements GeneratedComponentManager {
    /**
     * Set on the first injectActivity call; later context-available callbacks then do nothing.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public volatile ComponentManager componentManager;
    public ActivityRetainedComponent injectionHelper;

    public OtpBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectOnCreate() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Skipped unless the application implements GeneratedComponentManager, which leaves
            // injectionHelper null for onDestroy's check.
            injectionHelper = getComponentManager().getRetainedComponent();
            if (injectionHelper.shouldInitialize()) {
                injectionHelper.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((OtpActivityInjector) generatedComponent())
                    .injectOtpActivity((OtpActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectOnCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (injectionHelper != null) {
            injectionHelper.clear();
        }
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check avoids synchronizing after creation, and the
        // second check inside the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ComponentManager
    createComponentManager() {
        // Public and non-final, so a subclass can supply a different manager; getComponentManager
        // calls it at most once.
        return new ComponentManager(this);
    }
}
