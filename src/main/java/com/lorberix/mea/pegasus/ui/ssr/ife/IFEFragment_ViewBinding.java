/*
 * Routes clicks on the show-more/less container to the fragment's onClickShowMoreOrLess, and
 * detaches that listener on unbind.
 */
package com.lorberix.mea.pegasus.ui.ssr.ife;

import android.view.View;

import butterknife.Unbinder;

import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IFEFragment_ViewBinding implements Unbinder {
    public IFEFragment target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    public View containerView;

    public IFEFragment_ViewBinding(final IFEFragment target, View source) {
        this.target = target;
        View view;
        // A missing container throws, and the message names the method that needed it.
        view = Utils.findRequiredView(source, R.id.fragment_ife_general_show_more_less_container, "method 'onClickShowMoreOrLess'");
        containerView = view;
        // Debounced listener: taps that land before the main thread re-enables it are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShowMoreOrLess();
            }
        });
    }

    public void unbind() {
        IFEFragment target = this.target;
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listener also drops its captured reference to the fragment.
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
