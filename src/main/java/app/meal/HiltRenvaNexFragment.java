/*
 * Adds dependency injection to a compose fragment. Either onAttach overload builds a context
 * wrapper once through ja0.f_2.b and then calls inject. inject casts m9's result to
 * RenvaNexInjector and runs at most once. getContext and onGetLayoutInflater expose the wrapped
 * context, so code that reads the fragment's context or inflates views gets the ja0.f_2-derived
 * one. The component holder is created lazily under a lock and shared by m9.
 */
package app.meal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;
import com.lorberix.mea.pegasus.ui.ssr.mealcompose.renvanex.presentation.RenvaNexFragment;

public abstract class HiltRenvaNexFragment extends PgsComposeFragment implements ma0.b_2 {
    /**
     * Built once by initContextWrapper from super.getContext(); later attaches reuse it, which is
     * why onAttach(Activity) checks that it still belongs to the same activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled at wrapper
     * creation. getContext returns null for a detached fragment only while this is false.
     */
    public boolean contextWrapperChecked;
    /**
     * volatile for the double-checked locking in getComponentManager.
     */
    public volatile ja0.f_2 componentManager;
    public final Object lock = new Object();
    /**
     * Makes the second onAttach-driven call to inject a no-op.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Wrapper creation must come first, because injection may read the fragment's context.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // When a wrapper already exists, the base obtained from it via ja0.f_2.d must be this same
        // activity; otherwise checkState throws IllegalStateException with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper2 == null || ja0.f_2.d(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        // The null check makes repeated attaches keep the first wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = ja0.f_2.b(super.getContext(), this);
            this.contextWrapperChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is not attached and the flag is false, this returns null instead of
        // building a wrapper.
        if (super.getContext() == null && !this.contextWrapperChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    // Lazily creates the component manager, guarded by double-checked locking
    public final ja0.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once per instance, from inside the lock.
     */
    public ja0.f_2 createComponentManager() {
        return new ja0.f_2(this);
    }

    public void inject() {
        if (!this.injected) {
            // m9() must yield a RenvaNexInjector, or the cast throws ClassCastException.
            this.injected = true;
            ((RenvaNexInjector) m9()).injectRenvaNexFragment((RenvaNexFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses ia0.a_2.b, the fragment variant, wrapping the superclass factory with this
        // fragment.
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater compLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with the context from ja0.f_2.c, so views inflated for this fragment
        // carry that context while the original inflater stays unchanged.
        return compLayoutInflater.cloneInContext(ja0.f_2.c(compLayoutInflater, this));
    }
}
