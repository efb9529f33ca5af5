package com.lorberix.mea.pegasus.ui.home.campaigns.list;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import app.base.dialog.BaseDialogPresenter;
import campaign.FragmentHostActivity;
import mvp2.BackNavigationWarningHost;

/**
 * Hilt base of the campaign list: owns the activity's component, so the Hilt campaign list
 * fragment it shows can reach its own. The screen itself has no injected members.
 */
public abstract class Hilt_CampaignsActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>> extends FragmentHostActivity<V, P> implements ma0.b_2 {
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
