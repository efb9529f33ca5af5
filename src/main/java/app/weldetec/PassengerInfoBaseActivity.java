/*
 * Wires generated injection into an activity base class. A context listener registered in the
 * constructor calls inject, which runs at most once and hands this instance, cast to
 * TorreNorPassengerInfoActivity, to the PassengerInfoActivityComponent. One lazily created
 * component manager backs both injection and generatedComponent. onCreate takes the manager's
 * saved-state holder and seeds its extras, and onDestroy clears that holder.
 */
package app.weldetec;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoActivity;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import app.mvp3.BaseAnimatedActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.generated.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PassengerInfoBaseActivity<V extends
        BackNavigationWarningHost, P extends BaseDialogPresenter<V>>
        extends BaseAnimatedActivity<V, P> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in obtainComponentManager sees a manager fully
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder retainedComponent;
    /**
     * Set before the injection call, so even a failed injection is not retried.
     */
    public boolean injected = false;
    public PassengerInfoBaseActivity() {
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        registerContextListener();
    }
    /**
     * Does nothing unless the application is a GeneratedComponentManager; setExtras is called
     * only when the retained holder reports invalid.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            retainedComponent = obtainComponentManager().getSavedStateHandleHolder();
            if (retainedComponent.isInvalid()) {
                retainedComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(
                            Context context) {
                        inject();
                    }
                });
    }

    /**
     * Requires this instance to be a TorreNorPassengerInfoActivity and the generated
     * component to implement PassengerInfoActivityComponent, or a ClassCastException is thrown.
     */
    public void inject() {
        if (!injected) { // Do not try to inject multiple times
            injected = true;
            ((PassengerInfoActivityComponent) generatedComponent())
                    .injectPassengerInfoActivity(
                            (TorreNorPassengerInfoActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, passing it to Hilt's activity
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a GeneratedComponentManager or when onCreate
        // never reached injectIfNeeded.
        if (retainedComponent != null) {
            retainedComponent.clear();
        }
    }

    public final ActivityComponentManager obtainComponentManager() {

        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per instance, from obtainComponentManager. Overriding it changes which
     * manager both injection and the saved-state holder use.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
