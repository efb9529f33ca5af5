/*
 * Binds the saved-accounts layout to a SavedAccountsFragment with Butter Knife. The constructor
 * looks up every required view in the given root, stores each in the matching fragment field, and
 * attaches debounced click listeners to the empty-state add button and the add text view; both
 * listeners call onClickAddAccount. The two clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears all fields and listeners and can run only once per
 * binding, because it then nulls target. The fragment must create the binding after its view
 * exists and unbind it before the view is released.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

public final class SavedAccountsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound; null after unbind, which is how a second unbind is detected.
     */
    public SavedAccountsFragment target;
    /**
     * Kept separately from the fragment field so unbind can remove the listener even after the
     * fragment field is cleared.
     */
    public View buttonEmptyAddView;
    public View textViewAddView;

    public SavedAccountsFragment_ViewBinding(final SavedAccountsFragment savedAccountsFragment, View view) {
        this.target = savedAccountsFragment;
        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // or the view has the wrong type, so the layout must contain all of these ids.
        savedAccountsFragment.viewSwitcher = Utils.findRequiredViewAsType(view, R.id.fragment_saved_accounts_view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
        savedAccountsFragment.imageViewEmpty = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_empty_image_view_icon, "field 'imageViewEmpty'", PGSImageView.class);
        savedAccountsFragment.textViewEmptyInfo = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_empty_text_view_info, "field 'textViewEmptyInfo'", PGSTextView.class);
        // Found first as a plain View so the same reference can be cast for the fragment field and
        // also receive the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout_saved_accounts_empty_button_add, "field 'buttonEmptyAdd'");
        savedAccountsFragment.buttonEmptyAdd = Utils.castView(findRequiredView, R.id.layout_saved_accounts_empty_button_add, "field 'buttonEmptyAdd'", PGSButton.class);
        this.buttonEmptyAddView = findRequiredView;
        // The debouncing listener drops clicks that arrive while an earlier click is still
        // pending, so a fast double tap starts one add action.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                savedAccountsFragment.onClickAddAccount();
            }
        });
        savedAccountsFragment.textViewInfo = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_text_view_info, "field 'textViewInfo'", PGSTextView.class);
        savedAccountsFragment.recyclerViewAccounts = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_recycler_view, "field 'recyclerViewAccounts'", PGSRecyclerView.class);
        // Same two-step lookup as the empty-state button, since this view also needs a listener.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.layout_saved_accounts_text_view_add, "field 'textViewAdd'");
        savedAccountsFragment.textViewAdd = Utils.castView(findRequiredView2, R.id.layout_saved_accounts_text_view_add, "field 'textViewAdd'", PGSTextView.class);
        this.textViewAddView = findRequiredView2;
        // Both add controls lead to the same onClickAddAccount, one in the empty layout and one in
        // the list layout.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                savedAccountsFragment.onClickAddAccount();
            }
        });
        savedAccountsFragment.textViewCheckInfoPrimary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_text_view_check_info_primary, "field 'textViewCheckInfoPrimary'", PGSTextView.class);
        savedAccountsFragment.textViewCheckInfoSecondary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_text_view_check_info_secondary, "field 'textViewCheckInfoSecondary'", PGSTextView.class);
        savedAccountsFragment.textEmptyCheckInfoPrimary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_empty_text_view_check_info_primary, "field 'textEmptyCheckInfoPrimary'", PGSTextView.class);
        savedAccountsFragment.textEmptyCheckInfoSecondary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_empty_text_view_check_info_secondary, "field 'textEmptyCheckInfoSecondary'", PGSTextView.class);
        savedAccountsFragment.imageEmptyCheckMarkPrimary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_empty_checkmark_icon_primary, "field 'imageEmptyCheckMarkPrimary'", PGSImageView.class);
        savedAccountsFragment.imageEmptyCheckMarkSecondary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_empty_checkmark_icon_secondary, "field 'imageEmptyCheckMarkSecondary'", PGSImageView.class);
        savedAccountsFragment.imageCheckMarkPrimary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_checkmark_icon_primary, "field 'imageCheckMarkPrimary'", PGSImageView.class);
        savedAccountsFragment.imageCheckMarkSecondary = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_checkmark_icon_secondary, "field 'imageCheckMarkSecondary'", PGSImageView.class);
        savedAccountsFragment.checkInfoConstraintLayout = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_check_info_constraint_layout, "field 'checkInfoConstraintLayout'", ConstraintLayout.class);
        savedAccountsFragment.checkInfoConstraintLayoutEmpty = Utils.findRequiredViewAsType(view, R.id.layout_saved_accounts_empty_check_info_constraint_layout, "field 'checkInfoConstraintLayoutEmpty'", ConstraintLayout.class);
        // The error view is looked up last; a failure on any earlier id throws before this line,
        // leaving the fragment partly bound.
        savedAccountsFragment.errorView = Utils.findRequiredViewAsType(view, R.id.fragment_saved_accounts_error_view, "field 'errorView'", PGSErrorView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SavedAccountsFragment savedAccountsFragment = this.target;
        // A non-null target means the binding is still live; clearing target first makes a
        // repeated unbind fall through to the exception.
        if (savedAccountsFragment != null) {
            this.target = null;
            // Nulling each field lets the released views be collected while the fragment instance
            // lives on.
            savedAccountsFragment.viewSwitcher = null;
            savedAccountsFragment.imageViewEmpty = null;
            savedAccountsFragment.textViewEmptyInfo = null;
            savedAccountsFragment.buttonEmptyAdd = null;
            savedAccountsFragment.textViewInfo = null;
            savedAccountsFragment.recyclerViewAccounts = null;
            savedAccountsFragment.textViewAdd = null;
            savedAccountsFragment.textViewCheckInfoPrimary = null;
            savedAccountsFragment.textViewCheckInfoSecondary = null;
            savedAccountsFragment.textEmptyCheckInfoPrimary = null;
            savedAccountsFragment.textEmptyCheckInfoSecondary = null;
            savedAccountsFragment.imageEmptyCheckMarkPrimary = null;
            savedAccountsFragment.imageEmptyCheckMarkSecondary = null;
            savedAccountsFragment.imageCheckMarkPrimary = null;
            savedAccountsFragment.imageCheckMarkSecondary = null;
            savedAccountsFragment.checkInfoConstraintLayout = null;
            savedAccountsFragment.checkInfoConstraintLayoutEmpty = null;
            savedAccountsFragment.errorView = null;
            // Listeners are cleared before the references are dropped, so the views no longer hold
            // the fragment through the anonymous listener.
            this.buttonEmptyAddView.setOnClickListener(null);
            this.buttonEmptyAddView = null;
            this.textViewAddView.setOnClickListener(null);
            this.textViewAddView = null;
            return;
        }
        // Reached on a second unbind call, because target was set to null by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
