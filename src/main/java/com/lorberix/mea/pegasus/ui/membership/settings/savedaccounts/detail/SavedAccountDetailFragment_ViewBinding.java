/*
 * Binds the saved-account detail fragment's container layout, code view and error view by id
 * during construction. unbind nulls those fields so the fragment no longer holds the destroyed
 * view tree. Each lookup throws if its id is missing or the view has another type. No listeners
 * are set here, so unbind only clears fields, and it throws if called a second time.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView;
import com.renbefen.pegasus.R;

public final class SavedAccountDetailFragment_ViewBinding implements Unbinder {
    public SavedAccountDetailFragment target;

    public SavedAccountDetailFragment_ViewBinding(SavedAccountDetailFragment savedAccountDetailFragment, View view) {
        this.target = savedAccountDetailFragment;
        savedAccountDetailFragment.layoutContainerView = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_container_view, "field 'layoutContainerView'", LinearLayout.class);
        savedAccountDetailFragment.hesCodeView = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_hesCodeView, "field 'hesCodeView'", PGSHesCodeView.class);
        savedAccountDetailFragment.errorView = Utils.findRequiredViewAsType(view, R.id.fragment_saved_account_detail_error_view, "field 'errorView'", PGSErrorView.class);
    }

    @Override
    public void unbind() {
        SavedAccountDetailFragment savedAccountDetailFragment = this.target;
        if (savedAccountDetailFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any repeat unbind hits the guard above.
        this.target = null;
        savedAccountDetailFragment.layoutContainerView = null;
        savedAccountDetailFragment.hesCodeView = null;
        savedAccountDetailFragment.errorView = null;
    }
}
