/*
 * Ties dependency injection to the splash activity's lifecycle. A context-available listener,
 * registered in the constructor, calls inject, which hands this activity to the SplashInjector
 * from m9 once. onCreate keeps the ja0.g_2 from the holder's b() when the application implements
 * ma0.b_2, and onDestroy calls a() on it. The ja0.a_2 holder is created lazily under a lock and
 * backs m9 and injectIfNeeded.
 */
package app.startup2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.splash.SplashActivity;

import app.mvp3.BaseActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;

public abstract class HiltSplashActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements ma0.b_2 {
    /**
     * Remains null unless injectIfNeeded ran with an application that implements ma0.b_2.
     */
    public ja0.g_2 componentState;
    /**
     * volatile so the double-checked read in getComponentManager sees a fully built holder.
     */
    public volatile ja0.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltSplashActivity() {
        // Registration has to happen in the constructor so the callback is in place before the
        // context becomes available.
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

    private void injectIfNeeded() {
        if (getApplication() instanceof ma0.b_2) {
            componentState = getComponentManager().b();
            // c() receives the default view-model creation extras only when b() returns true.
            if (componentState.b()) {
                componentState.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the injector call so a repeated or re-entrant call skips injection.
            injected = true;
            ((SplashInjector) m9()).injectSplashActivity((SplashActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory with ia0.a_2.a.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has completed.
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Held in a local so the check and the call see the same reference.
        ja0.g_2 retainedComponent = this.componentState;
        if (retainedComponent != null) {
            retainedComponent.a();
        }
    }

    // Lazily creates the component manager, guarded by double-checked locking
    public final ja0.a_2 getComponentManager() {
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
     * Runs at most once per instance, under the lock in getComponentManager.
     */
    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }
}
