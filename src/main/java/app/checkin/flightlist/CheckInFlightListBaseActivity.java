/*
 * Gives CheckInFlightListActivity one-time member injection and an a_2 component that is created
 * on first request. Injection is triggered by a context-available listener added in the
 * constructor and goes through m9, whose result is cast to CheckInFlightListInjector. onCreate
 * keeps a g_2 from the component's b() only when the application is a b_2, forwarding view model
 * creation extras if that g_2's b() returns true. onDestroy then calls a() on it.
 */
package app.checkin.flightlist;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.mvp3.DefaultBaseActivity;

import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity;

import ja0.a_2;
import ja0.g_2;

import ma0.b_2;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CheckInFlightListBaseActivity extends DefaultBaseActivity implements b_2 {

    public g_2 componentLifecycle;
    public volatile a_2 activityComponent;
    public boolean injected;
    public final Object componentLock = new Object();

    public CheckInFlightListBaseActivity() {
        this.injected = false;
        registerOnContextAvailableListener();
    }

    private void setUpComponentLifecycle() {
        // When the application is not a b_2, componentLifecycle is left null, which onDestroy
        // relies on.
        if (getApplication() instanceof b_2) {
            this.componentLifecycle = getActivityComponent().b();
            if (this.componentLifecycle.b()) {
                this.componentLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerOnContextAvailableListener() {
        // This fires from the androidx activity's onCreate once a context exists, so members are
        // injected before setUpComponentLifecycle.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                CheckInFlightListBaseActivity.this.injectMembers();
            }
        });
    }

    public void injectMembers() {
        // Setting the flag before the inject call means a re-entrant call made during injection
        // does nothing.
        if (!this.injected) {
            this.injected = true;
            ((CheckInFlightListInjector) m9()).inject((CheckInFlightListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ia0.a_2 is a different class from the imported ja0.a_2, hence the qualified name; the
        // default factory from super is passed in.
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
     * The volatile field together with a second check inside the lock means only one component is
     * stored, even with concurrent first calls.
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
