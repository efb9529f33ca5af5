/*
 * Lazily creates a component manager and, on the first context-available callback, injects the
 * activity as a ReturnFlightOfferSearchActivity through ReturnFlightActivityInjector.
 * getComponentManager is the single route to the manager: m9(), createComponentManager callers and
 * setupRetainedLifecycle all go through it. When the application implements ma0.b_2, onCreate
 * keeps a retained lifecycle object from the manager, and onDestroy calls a() on it.
 */
package app.returnflight;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.search.ReturnFlightOfferSearchActivity;
import mvp2.BackNavigationWarningHost;

/**
 * Base activity that lazily creates its component manager and injects
 * {@link ReturnFlightOfferSearchActivity} once a context is available.
 */
public abstract class ReturnFlightBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends app.mvp3.BaseActivity<V, P> implements ma0.b_2 {
    /**
     * Null whenever the application does not implement ma0.b_2, so onDestroy must check it.
     */
    public ja0.g_2 retainedLifecycle;

    /**
     * Volatile so that readers outside the lock in getComponentManager never see a partly built
     * manager.
     */
    public volatile ja0.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public ReturnFlightBaseActivity() {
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
            // Flipped before the call, so neither a second callback nor a retry after a thrown
            // exception injects again.
            injected = true;
            // unsafeCast is unchecked; the explicit cast throws ClassCastException unless this is
            // a ReturnFlightOfferSearchActivity.
            ReturnFlightOfferSearchActivity asReturnFlightInjector = (ReturnFlightOfferSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            ((ReturnFlightActivityInjector) m9()).injectReturnFlightSearchActivity(asReturnFlightInjector);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory use what ia0.a_2.a returns for this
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
        // Overridable; it is called at most once per activity, under componentLock, from
        // getComponentManager.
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
