/*
 * Supplies ReturnFlightOfferActivity with member injection and a lazily built a_2 component. The
 * constructor registers a listener that calls injectMembers once a context exists; injectMembers
 * casts m9's result to ReturnFlightOfferInjector and injects the activity a single time. After
 * super.onCreate, if the application is a b_2, the g_2 returned by the component's b() is stored
 * and, when its b() is true, given the default view model creation extras; onDestroy calls a() on
 * it. m9 and setUpComponentLifecycle share the same component instance.
 */
package app.booking.returnflightoffer;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.mvp3.BaseAnimatedActivity;
import app.base.dialog.BaseDialogPresenter;

import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.ReturnFlightOfferActivity;

import ja0.a_2;
import ja0.g_2;

import ma0.b_2;
import dagger.hilt.internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

public abstract class ReturnFlightOfferBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseAnimatedActivity<V, P> implements b_2 {

    public g_2 componentLifecycle;
    public volatile a_2 activityComponent;
    public boolean injected;
    public final Object componentLock = new Object();

    public ReturnFlightOfferBaseActivity() {
        this.injected = false;
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        // The androidx activity base dispatches this listener when a context becomes available,
        // during super.onCreate, so injection finishes before setUpComponentLifecycle runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ReturnFlightOfferBaseActivity.this.injectMembers();
            }
        });
    }

    private void setUpComponentLifecycle() {
        if (getApplication() instanceof b_2) {
            this.componentLifecycle = getActivityComponent().b();
            if (this.componentLifecycle.b()) {
                this.componentLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectMembers() {
        // The flag turns any second call into a no-op, so the listener and a direct call never
        // inject twice.
        if (!this.injected) {
            this.injected = true;
            ((ReturnFlightOfferInjector) m9()).inject((ReturnFlightOfferActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // The field is still null when the application is not a b_2, and then a() is skipped.
        if (activityRetainedComponent != null) {
            activityRetainedComponent.a();
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the component exists, and the
     * inner null check under componentLock stops two racing threads from each creating one.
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

    public a_2 createActivityComponent() {
        return new a_2(this);
    }
}
