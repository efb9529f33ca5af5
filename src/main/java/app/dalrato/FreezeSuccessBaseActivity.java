/*
 * Wires a FreezeSuccessActivity to a lazily built ja0.a_2 before the screen is used. The
 * constructor registers a context-available listener that calls injectActivity, which casts the
 * object from m9() to FreezeSuccessInjector and passes it this activity. onCreate then reads
 * lifecycleComponent from the same manager, and onDestroy calls a() on it only if one was stored.
 * Every path reaches the manager through getComponentManager, so whichever runs first creates it.
 */
package app.dalrato;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseActivity;
import mvp2.BackNavigationWarningHost;

import com.lorberix.mea.pegasus.ui.booking.freeze.success.FreezeSuccessActivity;

public abstract class FreezeSuccessBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements ma0.b_2 {
    public ja0.g_2 lifecycleComponent;

    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built instance
     * published by another thread.
     */
    public volatile ja0.a_2 componentManager;

    public final Object lock = new Object();

    /**
     * Set before the inject call, so repeated context callbacks inject only once, and a throwing
     * inject is not retried.
     */
    public boolean injected = false;

    public FreezeSuccessBaseActivity() {
        super();
        this.registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initComponent() {
        Object application = getApplication();
        // Short-circuit means lifecycleComponent is assigned only when the application implements
        // ma0.b_2; otherwise it stays null and onDestroy skips it.
        if ((application instanceof ma0.b_2)
                && (lifecycleComponent = getComponentManager().b()).b()) {
            lifecycleComponent.c(getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((FreezeSuccessInjector) m9()).inject(((FreezeSuccessActivity) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ja0.g_2 component = lifecycleComponent;
        if (component != null) {
            component.a();
        }
    }

    public final ja0.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }
}
