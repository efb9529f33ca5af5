/*
 * Gives an activity a component manager that is built lazily and thread-safely, and injects the
 * activity as an ObteMexActivity once a context is available. injectActivity pulls the component
 * through m9() and hands it this activity. The same manager supplies a retained lifecycle object
 * in onCreate, but only when the application implements ma0.b_2, and onDestroy calls a() on that
 * object if it exists.
 */
package app.obtemex;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;

/**
 * Base activity that lazily creates its component manager and injects
 * the search PNR activity once a context is available.
 */
public abstract class ObteMexBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends app.mvp3.BaseActivity<V, P> implements ma0.b_2 {
    /**
     * Left null when setup is skipped; the null check in onDestroy depends on that.
     */
    public ja0.g_2 retainedLifecycle;

    /**
     * Volatile so the unlocked first read in getComponentManager sees a complete object.
     */
    public volatile ja0.a_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards against repeat context callbacks; it is not reset anywhere shown, so injection
     * happens at most once.
     */
    public boolean injected;

    public ObteMexBaseActivity() {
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
            // Set before the injection call, so a failed injection is not retried on a later
            // callback.
            injected = true;
            // Throws ClassCastException unless the result is a ObteMexActivity.
            com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity asObteMexInjector = (com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            ((app.obtemex.ObteMexActivityInjector) m9()).injectObteMexActivity(asObteMexInjector);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default ViewModel lookups go through whatever ia0.a_2.a returns for this activity and
        // the superclass factory.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        // Whatever this returns must implement ObteMexActivityInjector, because injectActivity
        // casts it to that type.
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
        // Overridable hook that getComponentManager calls at most once per activity, while holding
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
