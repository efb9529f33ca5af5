package com.lorberix.mea.pegasus.ui.torrenor.main;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseActivity;
import mvp2.BackNavigationWarningHost;

/**
 * Hilt base of the older travel assistant: owns the activity's component, so the Hilt travel assistant
 * fragment it shows can reach its own. The screen itself has no injected members.
 */
public abstract class Hilt_TorreNorMainActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends BaseActivity<V, P> implements ma0.b_2 {
    public ja0.g_2 componentHolder;
    public volatile ja0.a_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    public final ja0.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ja0.a_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.componentHolder = getComponentManager().b();
            if (this.componentHolder.b()) {
                this.componentHolder.c(getDefaultViewModelCreationExtras());
            }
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
