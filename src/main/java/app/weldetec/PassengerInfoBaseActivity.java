package app.weldetec;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoActivity;

import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;
import app.mvp3.BaseAnimatedActivity;
import app.viewmodelfactory.HiltViewModelFactory;
import app.components.ActivityRetainedComponent;
import app.components.ComponentManager;
import app.generated.GeneratedComponentManager;
import app.generated.UnsafeCasts;

public abstract class PassengerInfoBaseActivity<V extends
        BackNavigationWarningHost, P extends BaseDialogPresenter<V>>
        extends BaseAnimatedActivity<V, P> implements GeneratedComponentManager {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public ActivityRetainedComponent retainedComponent;
    public boolean injected = false;
    public PassengerInfoBaseActivity() {
        registerContextListener();
    }
    /**
     * Does nothing unless the application is a GeneratedComponentManager; initialize is called
     * only when the retained component reports ready.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            retainedComponent = obtainComponentManager().getRetainedComponent();
            if (retainedComponent.isReady()) {
                retainedComponent.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }
    /**
     * androidx dispatches context-available listeners during onCreate, so injection is done before
     * subclass onCreate code runs.
     */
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
            // The flag is set before injecting, so an injection that throws is not retried.
            injected = true;
            ((PassengerInfoActivityComponent) generatedComponent())
                    .injectPassengerInfoActivity(
                            (TorreNorPassengerInfoActivity) UnsafeCasts.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this,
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
        // Null when the application is not a GeneratedComponentManager or onCreate never ran.
        if (retainedComponent != null) {
            retainedComponent.clear();
        }
    }

    /**
     * Double-checked locking: the volatile field makes a manager built under componentLock visible
     * to other threads, so createComponentManager runs at most once per instance.
     */
    public final ComponentManager obtainComponentManager() {

        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; obtainComponentManager calls it at most once.
     */
    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }
}
