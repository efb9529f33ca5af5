/*
 * Abstract activity base that wires dependency injection and view-model saved state for
 * FlightStatusFavoritesActivity. The constructor adds a context-available listener whose callback,
 * injectActivity, casts the lazily created component to FlightStatusFavoritesActivityInjector and
 * injects this activity at most once. componentManager() builds the component manager once under a
 * lock, and injection and onCreate both use it. onCreate takes the saved-state holder from that
 * manager and sets the default creation extras if it is invalid; onDestroy clears the holder.
 */
package flightstatus.followed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.flightstatus.favorites.FlightStatusFavoritesActivity;

import app.mvp3.BaseActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import internal.GeneratedComponentManager;
import internal.UnsafeCasts;
import managers.ComponentManager;
import managers.SavedStateHandleHolder;
import lifecycle.HiltViewModelFactory;

public abstract class FlightStatusFavoritesBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the unsynchronised first check in componentManager() sees a completely built
     * manager; lock guards creation.
     */
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Ensures injectActivity injects only once, even if the context listener is invoked again.
     */
    public boolean injected = false;

    public FlightStatusFavoritesBaseActivity() {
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
        // Without a generated component on the application, no holder is fetched and
        // savedStateHandleHolder remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager componentManager() {
        // Double-checked locking: the outer check avoids taking the lock once the manager is set,
        // and the inner check prevents a second creation by a racing thread.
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
     * Called by componentManager() only while no manager exists yet; subclasses may override it to
     * provide another one.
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
            // Set before injecting so that a nested call during inject returns without effect; the
            // casts require the component to implement FlightStatusFavoritesActivityInjector and
            // this object to be a FlightStatusFavoritesActivity.
            this.injected = true;
            ((FlightStatusFavoritesActivityInjector) generatedComponent()).inject((FlightStatusFavoritesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives the superclass factory to HiltViewModelFactory.getActivityFactory and returns the
        // resulting factory for this activity's view models.
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Ordered after super.onCreate so the default creation extras come from an already created
        // activity.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A local copy is null-checked because the holder is only assigned when the application is
        // a GeneratedComponentManager.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
