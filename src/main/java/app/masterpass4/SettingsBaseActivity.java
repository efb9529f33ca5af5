/*
 * Base activity that injects a SettingsActivity and manages a per-activity holder object. The
 * constructor registers a listener that calls inject as soon as a context exists. inject passes
 * this activity to the SettingsActivityInjector taken from the lazily built component manager's m9
 * result. onCreate keeps the manager's b() holder only when the application implements ma0.b_2,
 * and onDestroy releases it through a().
 */
package app.masterpass4;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.membership.settings.SettingsActivity;

import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseActivity;

import mvp2.BackNavigationWarningHost;

public abstract class SettingsBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements ma0.b_2 {
    public volatile ja0.a_2 component;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ja0.g_2 viewModelComponentHolder;

    public SettingsBaseActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SettingsBaseActivity.this.inject();
            }
        });
    }

    private void setupViewModelComponent() {
        if (getApplication() instanceof ma0.b_2) {
            ja0.g_2 activityRetainedComponent = getComponentManager().b();
            this.viewModelComponentHolder = activityRetainedComponent;
            if (activityRetainedComponent.b()) {
                this.viewModelComponentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void inject() {
        if (!this.injected) {
            // Marked before injecting so that a second context callback is a no-op. The casts
            // below throw ClassCastException unless m9 returns a SettingsActivityInjector and this
            // object is a SettingsActivity.
            this.injected = true;
            ((SettingsActivityInjector) m9()).injectSettingsActivity((SettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to ia0.a_2.a with this activity and the superclass's default factory.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only after super.onCreate has finished, so the holder is fetched from a fully
        // created activity.
        setupViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null if the application was not an ma0.b_2, since nothing was stored in onCreate.
        ja0.g_2 activityRetainedComponent = this.viewModelComponentHolder;
        if (activityRetainedComponent != null) {
            activityRetainedComponent.a();
        }
    }

    public final ja0.a_2 getComponentManager() {
        // The volatile field lets callers skip the lock once a manager exists, and the inner null
        // check keeps concurrent first calls from creating two.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponentManager();
                }
            }
        }
        return this.component;
    }

    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }
}
