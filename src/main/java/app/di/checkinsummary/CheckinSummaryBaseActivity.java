/*
 * Hooks member injection and a per-activity holder into the lifecycle of a CheckinSummaryActivity.
 * The constructor registers a listener that runs injectActivity, and injectActivity asks the
 * lazily built component manager for its component and passes this activity to
 * CheckinSummaryInjector. After onCreate the same manager supplies a holder, which onDestroy
 * releases.
 */
package app.di.checkinsummary;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity;

import app.payment2.MvpBaseActivity;
import app.base.dialog.BaseDialogPresenter;
import mvp2.BackNavigationWarningHost;

public abstract class CheckinSummaryBaseActivity<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, DB extends androidx.viewbinding.ViewBinding>
	extends MvpBaseActivity<V, P, DB> implements ma0.b_2 {
	/**
	 * Stays null unless the application implements ma0.b_2, so onDestroy must check it.
	 */
	public ja0.g_2 viewModelHolder;
	/**
	 * Volatile so a thread that skips the lock still sees a fully built manager.
	 */
	public volatile ja0.a_2 cachedComponentManager;
	public final Object componentManagerLock = new Object();
	/**
	 * Set before the injector call, so repeated calls never inject twice.
	 */
	public boolean injected = false;

	public CheckinSummaryBaseActivity() {
		registerInjectListener();
	}

	// Injects the activity as soon as a context is available.
	private void registerInjectListener() {
		addOnContextAvailableListener(
			new OnContextAvailableListener() {
				@Override
				public void onContextAvailable(Context context) {
					injectActivity();
				}
			});
	}

	private void initViewModelHolder() {
		if (getApplication() instanceof ma0.b_2) {
			viewModelHolder = componentManager().b();
			if (viewModelHolder.b()) {
				viewModelHolder.c(getDefaultViewModelCreationExtras());
			}
		}
	}

	// Lazily creates the component manager with double-checked locking.
	public final ja0.a_2 componentManager() {
		if (cachedComponentManager == null) {
			synchronized (componentManagerLock) {
				if (cachedComponentManager == null) {
					cachedComponentManager = createComponentManager();
				}
			}
		}
		return cachedComponentManager;
	}

	/**
	 * Runs at most once per instance, under the lock.
	 */
	public ja0.a_2 createComponentManager() {
		return new ja0.a_2(this);
	}

	public void injectActivity() {
		// Casting m9() to CheckinSummaryInjector throws ClassCastException if the component lacks
		// that interface.
		if (!injected) {
			injected = true;
			((CheckinSummaryInjector) m9()).injectActivity((CheckinSummaryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object m9() {
		return componentManager().m9();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed after super.onCreate so the application and the default creation extras are
		// ready.
		initViewModelHolder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (viewModelHolder != null) {
			viewModelHolder.a();
		}
	}
}
