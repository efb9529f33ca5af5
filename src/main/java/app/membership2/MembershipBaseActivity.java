/*
 * Creates a component manager on first use and injects the activity, as a MembershipActivity, the
 * first time a context becomes available. The injection path runs from the constructor's listener
 * to injectActivity, then m9(), then the manager's m9(), then a cast to
 * MembershipActivityInjector. A retained lifecycle object from the same manager is fetched in
 * onCreate and has a() called on it in onDestroy.
 */
package app.membership2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity;
import mvp2.BackNavigationWarningHost;

/**
 * Base activity that lazily creates its component manager and injects
 * {@link MembershipActivity} once a context is available.
 */
public abstract class MembershipBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends app.mvp3.BaseActivity<V, P> implements ma0.b_2 {
    /**
     * Null unless the application implements ma0.b_2; onDestroy skips it when null.
     */
    public ja0.g_2 retainedLifecycle;

    /**
     * Written once under componentLock and read without it, so it must stay volatile.
     */
    public volatile ja0.a_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Makes injectActivity a no-op after the first call, even if that call threw.
     */
    public boolean injected;

    public MembershipBaseActivity() {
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
            injected = true;
            // Any subclass that is not a MembershipActivity fails here with ClassCastException.
            MembershipActivity asMembershipActivity = (MembershipActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            ((MembershipActivityInjector) m9()).injectMembershipActivity(asMembershipActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        // Triggers creation of the manager on first call; the result must implement
        // MembershipActivityInjector for injectActivity to succeed.
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; nothing is fetched when the application does not implement
        // ma0.b_2.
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
        return new ja0.a_2(this);
    }

    /**
     * Creates the component manager on first use, guarded by double-checked locking.
     */
    public final ja0.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check stops a thread that waited on the lock from building a second
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
