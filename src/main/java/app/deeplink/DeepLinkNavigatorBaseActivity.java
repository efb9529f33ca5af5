/*
 * Adds one-time member injection and an on-demand a_2 component to DeepLinkNavigatorActivity, on
 * top of BaseActivity. Its constructor registers a context-available listener, and that listener
 * calls injectMembers, which casts m9's result to DeepLinkNavigator and injects the activity. Once
 * super.onCreate returns, a b_2 application causes the component's b() to be kept as
 * componentLifecycle. View model creation extras are forwarded when its b() reports true.
 * onDestroy calls a() on it.
 */
package app.deeplink;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseActivity;

import com.lorberix.mea.pegasus.core.util.deeplink.navigator.DeepLinkNavigatorActivity;

import ja0.a_2;
import ja0.g_2;

import ma0.b_2;
import dagger.hilt.internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

public abstract class DeepLinkNavigatorBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements b_2 {

    public g_2 componentLifecycle;
    public volatile a_2 activityComponent;
    public boolean injected;
    public final Object componentLock = new Object();

    public DeepLinkNavigatorBaseActivity() {
        this.injected = false;
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        // The listener is dispatched during super.onCreate when the context is ready, so injection
        // precedes setUpComponentLifecycle.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DeepLinkNavigatorBaseActivity.this.injectMembers();
            }
        });
    }

    private void setUpComponentLifecycle() {
        // getActivityComponent here returns the same instance that m9 used during injection.
        if (getApplication() instanceof b_2) {
            this.componentLifecycle = getActivityComponent().b();
            if (this.componentLifecycle.b()) {
                this.componentLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectMembers() {
        // The flag guards against injecting twice; it is plain, not volatile, and is read and set
        // on the calling thread.
        if (!this.injected) {
            this.injected = true;
            ((DeepLinkNavigator) m9()).inject((DeepLinkNavigatorActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fully qualified ia0.a_2 avoids a clash with the imported ja0.a_2 component class.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getActivityComponent().m9();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUpComponentLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        g_2 activityRetainedComponent = this.componentLifecycle;
        if (activityRetainedComponent != null) {
            activityRetainedComponent.a();
        }
    }

    /**
     * Double-checked locking over the volatile field ensures concurrent first callers share a
     * single component.
     */
    public final a_2 getActivityComponent() {
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = createActivityComponent();
                }
            }
        }
        return this.activityComponent;
    }

    /**
     * This is public and non-final, and getActivityComponent calls it under componentLock only
     * while the field is still null.
     */
    public a_2 createActivityComponent() {
        return new a_2(this);
    }
}
