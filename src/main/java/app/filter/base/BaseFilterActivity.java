/*
 * Sets up dependency injection and per-activity component state for a filter screen built on a
 * view-binding presenter activity. The constructor registers a context listener, so injection runs
 * once a context exists, before onCreate. Injection gets an injector from the lazily built
 * component manager and casts it to FilterActivityInjector. onCreate gets componentState from the
 * same manager, and onDestroy calls a() on it if it was set.
 */
package app.filter.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import app.mvp3.BaseViewBindingActivity;

public abstract class BaseFilterActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, VB extends androidx.viewbinding.ViewBinding>
        extends BaseViewBindingActivity<V, P, VB>
        implements ma0.b_2 {
    /**
     * Volatile so that the double-checked locking in getComponentManager never hands another
     * thread a manager that is only partly built.
     */
    public volatile ja0.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseFilterActivity() {
        super();
        // Registered in the constructor so the listener is already in place when the activity's
        // context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }

    // Injects this activity at most once, when its context becomes available.
    public void inject() {
        if (!injected) {
            // The flag is set before the cast and inject call, so any later call returns at once,
            // even one made during injection or after it threw.
            injected = true;
            ((FilterActivityInjector) m9()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    public final ja0.a_2 getComponentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponentState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentState != null) {
            componentState.a();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    private void setupComponentState() {
        // When the application is not a ma0.b_2, componentState stays null, which is why onDestroy
        // checks for null.
        if (getApplication() instanceof ma0.b_2) {
            componentState = getComponentManager().b();
            if (componentState.b()) {
                componentState.c(
                        getDefaultViewModelCreationExtras());
            }
        }
    }

    public ja0.g_2 componentState;
}
