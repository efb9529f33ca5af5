/*
 * Base fragment for ZenleVexBottomSheetDialog that supplies a component-aware context and injects
 * the dialog's dependencies when it attaches. Both onAttach overloads create the context wrapper
 * first and then call inject, which pulls the component through getComponentManager. The manager
 * is built lazily under a lock, and the injected flag limits injection to one pass per instance.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and the view-model factory is
 * routed through DefaultViewModelFactories.
 */
package com.lorberix.mea.pegasus.core.dialog.deletepastflightonboardingbottomsheetdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import flags.FragmentGetContextFix;

import managers.FragmentComponentManager;

import internal.GeneratedComponentManager;
import internal.Preconditions;
import internal.UnsafeCasts;

import zenlevex.ZenleVexDialogInjector;

import lifecycle.DefaultViewModelFactories;

/**
 * Base class of ZenleVexBottomSheetDialog. On attach it wraps the context for
 * the Hilt component and injects dependencies once.
 */
public abstract class Hilt_ZenleVexBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    public boolean contextWrappingDisabled;

    /**
     * This is volatile so that the double-checked creation in getComponentManager publishes a
     * fully built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // An instance reattached to a different activity would still hold the old wrapper, so a
        // repeat attach is accepted only when the wrapper resolves to the same activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    public final void initContextWrapper() {
        if (componentContext == null) {
            // The wrapper and the flag are set only while componentContext is null, so later calls
            // keep the first wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrappingDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach overload or a repeat attach
            // skips injection.
            injected = true;
            ((ZenleVexDialogInjector) generatedComponent()).inject(UnsafeCasts.<ZenleVexBottomSheetDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the fix flag is disabled, in which case the
        // cached wrapper is returned even after detach.
        if (super.getContext() == null && !contextWrappingDisabled) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
