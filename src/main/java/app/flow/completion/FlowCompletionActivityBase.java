/*
 * Injects a FlowCompletionActivity's dependencies once and attaches extra setup to its lifecycle.
 * A listener registered in the constructor calls inject() when a context becomes available.
 * inject() casts the object from m9() to FlowCompletionActivityInjector, and that object comes
 * from componentManager, which is created lazily a single time. onCreate stores helper only when
 * the application implements ma0.b_2. onDestroy then calls helper.a() if helper is non-null.
 */
package app.flow.completion;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionActivity;

import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseActivity;
import mvp2.BackNavigationWarningHost;

public abstract class FlowCompletionActivityBase<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>>
        extends BaseActivity<V, P>
        implements ma0.b_2 {

    public volatile ja0.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public FlowCompletionActivityBase() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (!injected) {
            // Assigned before injecting, so repeated calls are no-ops and an injection that throws
            // stays unretried.
            injected = true;
            FlowCompletionActivityInjector injector = (FlowCompletionActivityInjector) m9();
            // Throws ClassCastException unless m9() returns a FlowCompletionActivityInjector and
            // this instance is a FlowCompletionActivity.
            injector.injectFlowCompletionActivity((FlowCompletionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof ma0.b_2) {
            // Only reached when the application implements ma0.b_2, which is why onDestroy must
            // tolerate a null helper.
            helper = getComponentManager().b();
            if (helper.b()) {
                helper.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public ja0.g_2 helper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.a();
        }
    }

    public final ja0.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again inside the lock so that two threads racing past the first check
                // create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory; after it returns, getComponentManager caches its result and does not
     * call it again.
     */
    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }
}
