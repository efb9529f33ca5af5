/*
 * Lets SearchActivity receive its members exactly once and owns a lazily made a_2 component. A
 * listener registered in the constructor calls injectMembers when a context is available. That
 * method casts m9's result to SearchInjector and passes the activity in. During onCreate, a b_2
 * application leads to storing the component's b() as componentLifecycle and, if its b() is true,
 * supplying view model creation extras. onDestroy calls a() on that stored value.
 */
package app.common.search;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.mvp3.BaseAnimatedActivity;
import app.base.dialog.BaseDialogPresenter;

import com.lorberix.mea.pegasus.ui.common.search.SearchActivity;

import ja0.a_2;
import ja0.g_2;

import ma0.b_2;
import dagger.hilt.internal.UnsafeCasts;

import mvp2.BackNavigationWarningHost;

public abstract class SearchBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseAnimatedActivity<V, P> implements b_2 {

    public g_2 componentLifecycle;
    public volatile a_2 activityComponent;
    public boolean injected;
    public final Object componentLock = new Object();

    public SearchBaseActivity() {
        this.injected = false;
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        // The activity base runs this once a context is attached, inside super.onCreate, ahead of
        // setUpComponentLifecycle.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SearchBaseActivity.this.injectMembers();
            }
        });
    }

    private void setUpComponentLifecycle() {
        // Any application that is not a b_2 leaves componentLifecycle null, so onDestroy does
        // nothing extra.
        if (getApplication() instanceof b_2) {
            this.componentLifecycle = getActivityComponent().b();
            if (this.componentLifecycle.b()) {
                this.componentLifecycle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectMembers() {
        // A repeat call returns at once because the flag is set first.
        if (!this.injected) {
            this.injected = true;
            ((SearchInjector) m9()).inject((SearchActivity) UnsafeCasts.unsafeCast(this));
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
        // The local copy means a() is called on the same reference that passed the null check.
        if (activityRetainedComponent != null) {
            activityRetainedComponent.a();
        }
    }

    /**
     * Outside the lock only a volatile read happens once the component is set; the inner check
     * keeps two racing callers from each building one.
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
