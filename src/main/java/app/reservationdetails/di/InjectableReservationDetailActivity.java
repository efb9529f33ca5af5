/*
 * Gives the reservation-detail activity its dependency-injection setup. A context listener
 * registered in the constructor calls inject once, which lazily builds the activity component
 * manager and passes the activity to a ReservationDetailComponent. onCreate then fetches the
 * saved-state holder for view models, and onDestroy clears it. The component manager is created
 * once under a lock and shared by injection and by component lookups.
 */
package app.reservationdetails.di;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity;

import app.base.dialog.BaseDialogPresenter;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.componentmanager.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.mvp3.BaseBindingActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import mvp2.BackNavigationWarningHost;

/**
 * Base activity that holds the component used to inject {@link ReservationDetailActivity}.
 */
public abstract class InjectableReservationDetailActivity<V extends BackNavigationWarningHost,
        P extends BaseDialogPresenter<V>, DB extends ViewBinding>
        extends BaseBindingActivity<V, P, DB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager activityComponentManager;
    /**
     * Guards creation of activityComponentManager; the volatile field plus a second null check
     * inside the lock mean only one manager is created, even under concurrent first calls.
     */
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelComponent;

    public boolean injected = false;

    /**
     * Constructor to register context listener.
     */
    public InjectableReservationDetailActivity() {
        registerContextListener();
    }

    /**
     * Registers a listener that injects once a context is available.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Init activity viewModel component.
     */
    private void initComponent() {
        // Unless the application is itself a component manager, viewModelComponent stays null,
        // which onDestroy tolerates.
        if (getApplication() instanceof GeneratedComponentManager) {

            viewModelComponent = getComponentManager().getSavedStateHandleHolder();
            // Supplies the default creation extras only when the holder reports isInvalid.
            if (viewModelComponent.isInvalid()) {
                viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager getComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }

        return activityComponentManager;
    }


    /**
     * Creates a new component manager to be stored in this activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag is set before the injection call, so repeated context callbacks inject once.
        // The casts assume the generated component implements ReservationDetailComponent and this
        // instance is a ReservationDetailActivity; otherwise they throw ClassCastException.
        if (!injected) {
            injected = true;
            ((ReservationDetailComponent) generatedComponent()).inject((ReservationDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited default factory to DefaultViewModelFactories, which returns the
        // factory used for this activity's view models.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already triggered
        // inject.
        initComponent();
    }

    @Override
    public void onDestroy() {
        // activity destroyed clear view model component.
        super.onDestroy();
        // Null when initComponent skipped the holder, so the guard avoids a NullPointerException.
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }
}
