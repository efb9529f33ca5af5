/*
 * Injects a BookingSuccessActivity's dependencies once, then ties further setup to the activity
 * lifecycle. The constructor registers a listener that calls inject() when a context becomes
 * available. inject() casts the object from m9() to BookingSuccessInjector. m9() reads it from
 * componentManager, which is built on first use. onCreate stores helper only when the application
 * implements ma0.b_2, and onDestroy later calls helper.a() on it.
 */
package app.booking.success;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity;

import app.base.dialog.BaseDialogPresenter;
import app.mvp3.BaseBindingActivity;
import mvp2.BackNavigationWarningHost;

public abstract class BookingSuccessActivityBase<V extends BackNavigationWarningHost, P extends BaseDialogPresenter<V>, DB extends androidx.viewbinding.ViewBinding>
        extends BaseBindingActivity<V, P, DB>
        implements ma0.b_2 {

    /**
     * Volatile so that a manager published inside the synchronized block is fully visible to
     * threads that read it without taking the lock.
     */
    public volatile ja0.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BookingSuccessActivityBase() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof ma0.b_2) {
            helper = getComponentManager().b();
            if (helper.b()) {
                helper.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ja0.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check stops two threads that both saw null from each creating a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ja0.a_2 createComponentManager() {
        return new ja0.a_2(this);
    }


    public void inject() {
        if (!injected) {
            // Set before injecting, so later calls do nothing, and a call that throws is not
            // retried.
            injected = true;
            // Both casts throw ClassCastException unless m9() returns a BookingSuccessInjector and
            // this instance is a BookingSuccessActivity.
            BookingSuccessInjector injector =
                    (BookingSuccessInjector)
                            m9();
            injector.injectBookingSuccessActivity(
                    (BookingSuccessActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    public ja0.g_2 helper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper stays null when the application does not implement ma0.b_2, so this guard skips
        // helper.a() in that case.
        if (helper != null) {
            helper.a();
        }
    }
}
