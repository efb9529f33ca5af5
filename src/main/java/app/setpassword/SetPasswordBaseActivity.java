/*
 * Abstract activity base that creates one ja0.a_2 per instance on demand and uses it to inject
 * SetPasswordActivity. Control runs from the constructor's listener registration, through
 * injectActivity when a context arrives, to onCreate. After super.onCreate, onCreate keeps the
 * holder from getComponentManager().b() for applications implementing GeneratedComponentManager.
 * That holder receives c() with the view-model creation extras when its b() is true, and receives
 * a() from onDestroy.
 */
package app.setpassword;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseActivity;

import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordActivity;

import ma0.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import mvp2.BackNavigationWarningHost;

public abstract class SetPasswordBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements ma0.b_2 {
    public ja0.g_2 componentHolder;
    public volatile ja0.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void registerInjector() {
        // Context-available listeners fire during AndroidX activity creation, so this one must
        // exist before then.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SetPasswordBaseActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentHolder = getComponentManager().b();
            if (this.componentHolder.b()) {
                this.componentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns whatever the manager's m9() gives; injectActivity casts it to SetPasswordInjector
     * and throws ClassCastException if it is another type.
     */
    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    public final ja0.a_2 getComponentManager() {
        if (this.componentManager == null) {
            // Entered only while the manager is unset; the inner re-check makes a thread that
            // waited on the lock reuse the manager already built.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }

    public SetPasswordBaseActivity() {
        registerInjector();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((SetPasswordInjector) m9()).inject((SetPasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.componentHolder != null) {
            this.componentHolder.a();
        }
    }
}
