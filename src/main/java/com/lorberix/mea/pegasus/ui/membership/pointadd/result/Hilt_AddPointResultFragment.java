/*
 * Injects this compose-based fragment with Hilt and routes its context, inflater and ViewModel
 * factory through Hilt. On attach it builds a context wrapper bound to the fragment. It then
 * injects once through an AddPointResultComponent taken from a FragmentComponentManager that is
 * created on first use. A subclass can rely on its injected fields from onAttach onward.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lorberix.mea.pegasus.core.base.PgsComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.addpoint.result.AddPointResultComponent;

public abstract class Hilt_AddPointResultFragment extends PgsComposeFragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in componentManager() sees a fully built manager written
     * by another thread. It stays null until the first componentManager() call.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Built once, on the first attach or on the first getContext call with a host present, and
     * reused after that.
     */
    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Set just before the inject call, so both onAttach overloads and any re-attach inject at most
     * once per instance, even if that call throws.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    public void onAttach(Context context) {
        // If the superclass forwards this call into onAttach(Activity), that overload has already
        // built the wrapper and injected. The two calls below then do nothing, because each is
        // guarded by its field.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A wrapper left from an earlier attach means the instance is being attached again. The
        // activity behind that wrapper must be the very object passed now, or checkState fails
        // with the message below.
        ContextWrapper wrapper = contextWrapper;

        if (wrapper != null) {
            Activity mountedActivity = (Activity) FragmentComponentManager.findActivity(wrapper);

            Preconditions.checkState(mountedActivity == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }

        ensureContextWrapper();
        injectIfNeeded();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first made and kept for the life of the instance;
            // getContext uses it to choose between null and the wrapper.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called only from componentManager(), at most once per instance, because the assignment
     * happens under componentLock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        // generatedComponent() returns Object, so a component of any other type would throw
        // ClassCastException on this cast.
        if (!injected) {
            injected = true;
            ((AddPointResultComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // The flag starts false, so with no host attached this returns null as a plain fragment
        // would. If the flag was read as true, an existing wrapper is returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed as the fallback, and Hilt's factory wraps
        // it so ViewModels obtained through it can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a fresh wrapper bound to this fragment, so views inflated through it see a
    // context tied to the fragment rather than the bare host.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
