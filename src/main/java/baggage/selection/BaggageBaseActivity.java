/*
 * Base activity that injects a BaggageActivity and keeps a per-activity holder across its
 * lifecycle. A context-available listener set up in the constructor triggers inject. inject gets a
 * BaggageActivityInjector from the lazily created component manager's m9 result and hands this
 * activity to it. onCreate stores the manager's b() holder when the application implements
 * ma0.b_2, and onDestroy calls a() on it.
 */
package baggage.selection;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity;

import app.point.offer.BaseSeatTotalAmountActivity;
import app.point.offer.SnackBarView;
import app.point.offer.SsrFlowPresenter;

public abstract class BaggageBaseActivity<V extends SnackBarView, P extends SsrFlowPresenter<V>, VB extends androidx.viewbinding.ViewBinding> extends BaseSeatTotalAmountActivity<V, P, VB> implements ma0.b_2 {
    public volatile ja0.a_2 component;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ja0.g_2 viewModelComponentHolder;

    public BaggageBaseActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaggageBaseActivity.this.inject();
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

    public final ja0.a_2 getComponentManager() {
        // Double-checked locking: the unlocked read on the volatile field avoids the lock after
        // creation, and the second check stops two threads from both creating a manager.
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

    public void inject() {
        if (!this.injected) {
            // Set first so that later context callbacks skip injection. The casts below fail with
            // ClassCastException unless m9 returns a BaggageActivityInjector and this object is a
            // BaggageActivity.
            this.injected = true;
            ((BaggageActivityInjector) m9()).injectBaggageActivity((BaggageActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns the result of ia0.a_2.a applied to this activity and the superclass's default
        // factory.
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application was not an ma0.b_2, because onCreate then kept no holder.
        ja0.g_2 activityRetainedComponent = this.viewModelComponentHolder;
        if (activityRetainedComponent != null) {
            activityRetainedComponent.a();
        }
    }
}
