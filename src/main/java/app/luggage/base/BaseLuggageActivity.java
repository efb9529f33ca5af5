/*
 * Sets up dependency injection and per-activity component state for a luggage measurement screen
 * built on a view-binding AR activity. The constructor passes the inflate function to the parent
 * and registers a context listener, so injection runs once a context exists. Injection gets an
 * injector from the lazily built component manager and casts it to LuggageMeasurementInjector.
 * onCreate gets componentState from that manager, and onDestroy calls a() on it if it was set.
 */
package app.luggage.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ar.BaseArActivity;

import kotlin.jvm.functions.Function1;

public abstract class BaseLuggageActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseArActivity<VB> implements ma0.b_2 {

    /**
     * Volatile so that the double-checked locking in getComponentManager never hands another
     * thread a manager that is only partly built.
     */
    public volatile ja0.a_2 componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public BaseLuggageActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);

        // Registered after the parent constructor runs, so the listener exists before the context
        // becomes available.
        registerContextListener();
    }

    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }

    public final void setupComponentState() {
        // With any other application type, componentState stays null, and onDestroy skips it.
        if (getApplication() instanceof ma0.b_2) {
            componentState = getComponentManager().b();
            if (componentState.b()) {
                componentState.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    // Injects this activity at most once, when its context becomes available.
    public void inject() {
        if (!injected) {
            // The flag is set before the cast, so any later call returns at once, even one made
            // during injection.
            injected = true;
            ((LuggageMeasurementInjector) m9()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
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

    public ja0.g_2 componentState;

    public final ja0.a_2 getComponentManager() {
        // The lock is taken only while the manager is still null, and the second check stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
