/*
 * Lazily creates one ja0.a_2 per activity and uses it to inject the concrete activity. Injection
 * is started by a context-available listener that ComponentActivity.onCreate fires during the
 * super.onCreate call. initComponentManager runs right after, so it sees an already injected
 * activity, and onDestroy calls a() on any componentManager it set up.
 */
package ui.meltedex.transactionsummary;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary.MelteDexTransactionSummaryActivity;

import app.mvp3.BaseAnimatedActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;

/**
 * Only MelteDexTransactionSummaryActivity may extend this base. performInjection casts both the
 * component and the activity to that type, so another subclass fails with ClassCastException.
 */
public abstract class MelteDexTransactionSummaryBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseAnimatedActivity<V, P> implements ma0.b_2 {
    /**
     * volatile pairs with the double-checked lock in getComponent, so a reader without the lock
     * sees the component only once it is fully constructed.
     */
    public volatile ja0.a_2 component;

    /**
     * Null when the application is not a ma0.b_2; onDestroy then skips it.
     */
    public ja0.g_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public MelteDexTransactionSummaryBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Adding the listener in the constructor means it is registered before onCreate dispatches
        // the event.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                performInjection();
            }
        });
    }

    private void initComponentManager() {
        if (getApplication() instanceof ma0.b_2) {
            componentManager = getComponent().b();
            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Injects the activity's members only once.
    public void performInjection() {
        // The flag is set first, so a failed injection is not retried for this instance.
        if (!injected) {
            injected = true;
            MelteDexTransactionSummaryComponent temp = (MelteDexTransactionSummaryComponent) m9();
            temp.injectActivity((MelteDexTransactionSummaryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns the result of ia0.a_2.a applied to this activity and the superclass factory.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The component must also implement MelteDexTransactionSummaryComponent, because
     * performInjection casts it.
     */
    @Override
    public final Object m9() {
        return getComponent().m9();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.a();
        }
    }

    /**
     * Both m9 and initComponentManager reach the component through here, so they share one
     * instance per activity.
     */
    public final ja0.a_2 getComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Called only by getComponent while it holds componentLock, so an override still runs once per
     * instance.
     */
    public ja0.a_2 createComponent() {
        return new ja0.a_2(this);
    }
}
