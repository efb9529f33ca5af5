/*
 * Base class for the success bottom sheet dialog: each attach wraps the host context once and then
 * injects the dialog once, by casting the object from m9 to ValroNixDialogInjector and passing
 * itself to injectDialog. m9 reads from an f_2 that is created lazily and shared through the
 * volatile componentManager field. getContext and onGetLayoutInflater hand out the wrapped
 * context, so views in the dialog see the wrapper, not the raw host.
 */
package com.lorberix.mea.pegasus.ui.checkin.share.success;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import valronix.ValroNixDialogInjector;

import ja0.f_2;

import ma0.b_2;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ValroNixSuccessBottomSheetDialog extends BottomSheetDialogFragment implements b_2 {
    public ContextWrapper contextWrapper;

    public boolean retainContext;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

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
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when f_2.d of the existing
        // wrapper is this same activity; a re-attach to another activity fails here.
        Preconditions.checkState((wrapper == null || f_2.d(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        // The null check makes wrapping happen once; later attaches and getContext calls reuse the
        // first wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.retainContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check under componentLock stops two threads from each creating an f_2.
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting so a second onAttach skips injection.
            this.injected = true;
            ((ValroNixDialogInjector) m9()).injectDialog((ValroNixSuccessBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null once the fragment has no context, unless retainContext was set when the
        // wrapper was made.
        if (super.getContext() == null && !this.retainContext)
            return null;
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ia0.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m9() {
        return getComponentManager().m9();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
