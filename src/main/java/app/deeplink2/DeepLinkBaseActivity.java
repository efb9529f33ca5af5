/*
 * Binds an activity to a lazily created component manager and injects itself through it as an
 * InternalDeepLinkNavigatorActivity. The constructor registers a context-available listener that
 * calls injectActivity. That method asks m9() for the component, casts it to
 * DeepLinkActivityInjector and passes this activity in. onCreate fetches a retained lifecycle
 * object from the manager, and onDestroy calls a() on it.
 */
package app.deeplink2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import com.lorberix.mea.pegasus.core.util.deeplink.navigator.internal.InternalDeepLinkNavigatorActivity;
import mvp2.BackNavigationWarningHost;

/**
 * Base activity that lazily creates its component manager and injects
 * {@link InternalDeepLinkNavigatorActivity} once a context is available.
 */
public abstract class DeepLinkBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends app.mvp3.BaseActivity<V, P> implements ma0.b_2 {
    /**
     * Stays null when the application does not implement ma0.b_2, which is why onDestroy checks
     * it.
     */
    public ja0.g_2 retainedLifecycle;

    /**
     * Volatile so that a thread skipping the lock in getComponentManager sees a fully constructed
     * manager.
     */
    public volatile ja0.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public DeepLinkBaseActivity() {
        injected = false;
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

    private void setupRetainedLifecycle() {
        if (getApplication() instanceof ma0.b_2) {
            retainedLifecycle = (getComponentManager()).b();
            if (retainedLifecycle.b()) {
                retainedLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        if (!injected) {
            // Set before injecting, so a repeated callback, or one after an injection that threw,
            // does nothing.
            injected = true;
            // unsafeCast is unchecked; the explicit cast throws ClassCastException unless this is
            // an InternalDeepLinkNavigatorActivity.
            InternalDeepLinkNavigatorActivity asDeepLinkActivity = (InternalDeepLinkNavigatorActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            ((DeepLinkActivityInjector) m9()).injectDeepLinkActivity(asDeepLinkActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels fetched without an explicit factory use whatever ia0.a_2.a returns for this
        // activity and the superclass default.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRetainedLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (retainedLifecycle != null) {
            retainedLifecycle.a();
        }
    }

    public ja0.a_2 createComponentManager() {
        // Overridable; getComponentManager calls it at most once per activity, while holding
        // componentLock.
        return new ja0.a_2(this);
    }

    /**
     * Creates the component manager on first use, guarded by double-checked locking.
     */
    public final ja0.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
