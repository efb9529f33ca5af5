/*
 * Shows the saved accounts of one account type, read from the fragment arguments, using a
 * ViewSwitcher that holds a list layout and an empty layout, plus an error view. The account type
 * picks the presenter from an injected map and supplies the title, texts and images set in
 * onViewCreated. After filling them in, onViewCreated asks the presenter to update add-account
 * visibility and to check authorization. The presenter then drives the screen through the
 * SavedAccountsView callbacks, while taps on the add controls and the adapter's select and delete
 * events are forwarded back to it.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts

import android.os.Bundle
import android.view.View
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import butterknife.OnClick
import butterknife.Optional
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.renbefen.pegasus.R
import errorview.ErrorViewUiModel
import extensions.hasText
import animation.setTextFromResource
import animation.setVisible
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.savedaccounts.SavedAccountItemModel
import app.savedaccounts.SavedAccountListener
import app.savedaccounts.SavedAccountsAdapter
import app.membership.savedaccounts.AccountType
import app.membership.savedaccounts.ChildSavedAccountsPresenter
import app.membership.savedaccounts.SavedAccountsPresenter
import app.membership.savedaccounts.SavedAccountsView

class SavedAccountsFragment : Hilt_SavedAccountsFragment<SavedAccountsView, SavedAccountsPresenter>(),
    SavedAccountsView, SavedAccountListener {

    companion object {
        fun newInstance(accountsTypeId: Int): SavedAccountsFragment =
            SavedAccountsFragment().apply {
                arguments = Bundle().apply { putInt("keySavedAccountsTypeID", accountsTypeId) }
            }
    }

    @BindView(R.id.layout_saved_accounts_empty_button_add)
    lateinit var buttonEmptyAdd: PGSButton

    @BindView(R.id.layout_saved_accounts_check_info_constraint_layout)
    lateinit var checkInfoConstraintLayout: ConstraintLayout

    @BindView(R.id.layout_saved_accounts_empty_check_info_constraint_layout)
    lateinit var checkInfoConstraintLayoutEmpty: ConstraintLayout

    @BindView(R.id.fragment_saved_accounts_error_view)
    lateinit var errorView: PGSErrorView

    @BindView(R.id.layout_saved_accounts_checkmark_icon_primary)
    lateinit var imageCheckMarkPrimary: PGSImageView

    @BindView(R.id.layout_saved_accounts_checkmark_icon_secondary)
    lateinit var imageCheckMarkSecondary: PGSImageView

    @BindView(R.id.layout_saved_accounts_empty_checkmark_icon_primary)
    lateinit var imageEmptyCheckMarkPrimary: PGSImageView

    @BindView(R.id.layout_saved_accounts_empty_checkmark_icon_secondary)
    lateinit var imageEmptyCheckMarkSecondary: PGSImageView

    @BindView(R.id.layout_saved_accounts_empty_image_view_icon)
    lateinit var imageViewEmpty: PGSImageView

    @BindView(R.id.layout_saved_accounts_recycler_view)
    lateinit var recyclerViewAccounts: PGSRecyclerView

    @BindView(R.id.layout_saved_accounts_empty_text_view_check_info_primary)
    lateinit var textEmptyCheckInfoPrimary: PGSTextView

    @BindView(R.id.layout_saved_accounts_empty_text_view_check_info_secondary)
    lateinit var textEmptyCheckInfoSecondary: PGSTextView

    @BindView(R.id.layout_saved_accounts_text_view_add)
    lateinit var textViewAdd: PGSTextView

    @BindView(R.id.layout_saved_accounts_text_view_check_info_primary)
    lateinit var textViewCheckInfoPrimary: PGSTextView

    @BindView(R.id.layout_saved_accounts_text_view_check_info_secondary)
    lateinit var textViewCheckInfoSecondary: PGSTextView

    @BindView(R.id.layout_saved_accounts_empty_text_view_info)
    lateinit var textViewEmptyInfo: PGSTextView

    @BindView(R.id.layout_saved_accounts_text_view_info)
    lateinit var textViewInfo: PGSTextView

    /**
     * Presenters keyed by an account type's presenterKey, so each account type can have its own
     * presenter.
     */
    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards SavedAccountsPresenter>

    @BindView(R.id.fragment_saved_accounts_view_switcher)
    lateinit var viewSwitcher: ViewSwitcher

    val accountsType by lazy {
        // The stored id is matched against every AccountType's typeId. When there are no
        // arguments, getInt is never called and the comparison with null matches nothing, so the
        // child type is used.
        AccountType.values().find { it.typeId == arguments?.getInt("keySavedAccountsTypeID") } ?: AccountType.CHILD
    }

    // Falls back to the child presenter when no presenter is registered for the account type
    val savedAccountsPresenter by lazy {
        presenterMap[accountsType.presenterKey] ?: ChildSavedAccountsPresenter()
    }

    val adapter by lazy {
        SavedAccountsAdapter(this)
    }

    /**
     * Returns the lazily chosen presenter, so every call gives back the same instance for this
     * fragment.
     */
    override fun createPresenter(): SavedAccountsPresenter {
        return savedAccountsPresenter
    }

    override val accountType: AccountType get() = accountsType

    override fun getLayoutResId(): Int {
        return R.layout.fragment_saved_accounts
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(recyclerViewAccounts) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SavedAccountsFragment.adapter
        }

        // Every text and image on both layouts comes from the account type, so adding a type only
        // needs new resource ids and no change here.
        with(accountsType) {
            toolbarHost.setTitle(screenTitleResId)
            textViewInfo.text = LocalizedStrings.getString(infoTextResId)
            textViewAdd.text = LocalizedStrings.getString(addTextResId)

            imageViewEmpty.setImageResource(emptyImageResId)
            textViewEmptyInfo.text = LocalizedStrings.getString(emptyInfoTextResId)
            buttonEmptyAdd.text = LocalizedStrings.getString(emptyAddTextResId)

            textEmptyCheckInfoPrimary.setTextFromResource(emptyCheckInfoPrimaryTextResId)
            textEmptyCheckInfoSecondary.setTextFromResource(emptyCheckInfoSecondaryTextResId)

            textViewCheckInfoPrimary.setTextFromResource(checkInfoPrimaryTextResId)
            textViewCheckInfoSecondary.setTextFromResource(checkInfoSecondaryTextResId)

            // These calls run only after the texts above are set, because showEmptyState reads
            // those texts to decide which checkmarks to show.
            presenter.updateAccountTypeVisibility(typeId)

            presenter.checkAuthorizationStatus()
        }
    }

    @OnClick(R.id.layout_saved_accounts_empty_button_add, R.id.layout_saved_accounts_text_view_add)
    @Optional
    fun onClickAddAccount() {
        presenter.addAccount()
    }

    /**
     * Both info blocks are toggled together, so the add-account hints look the same whether the
     * list or the empty layout is showing.
     */
    override fun setAddAccountVisible(isVisible: Boolean) {
        checkInfoConstraintLayout.setVisible(isVisible)
        checkInfoConstraintLayoutEmpty.setVisible(isVisible)
    }

    /**
     * Child 1 of the switcher is the empty layout and child 0 is the list. For example, an empty
     * list shows child 1 and leaves the adapter untouched, while a list of three items shows child
     * 0 and submits those three items.
     */
    override fun showAccounts(savedAccounts: ArrayList<SavedAccountItemModel>) {
        if (savedAccounts.isEmpty()) {
            viewSwitcher.displayedChild = 1
        } else {
            viewSwitcher.displayedChild = 0
            adapter.submitItems(savedAccounts)
        }
    }

    override fun showEmptyState() {
        // Only the list layout's texts are checked, and each result drives the checkmarks in both
        // layouts. For example, a blank secondary text hides both secondary checkmarks, even
        // though the empty layout has its own secondary text.
        val isPrimaryInfoAvailable = hasText(textViewCheckInfoPrimary.text.toString())
        val isSecondaryInfoAvailable = hasText(textViewCheckInfoSecondary.text.toString())

        imageEmptyCheckMarkPrimary.setVisible(isPrimaryInfoAvailable)
        imageCheckMarkPrimary.setVisible(isPrimaryInfoAvailable)

        imageEmptyCheckMarkSecondary.setVisible(isSecondaryInfoAvailable)
        imageCheckMarkSecondary.setVisible(isSecondaryInfoAvailable)
    }

    override fun setErrorVisible(visible: Boolean) {
        errorView.setVisible(visible)
    }

    override fun showSecurityError() {
        errorView.apply {

            // The message is left empty, so the security error shows only an icon, a title and a
            // retry button.
            uiModel =
                ErrorViewUiModel(
                errorIcon = R.drawable.ic_security_error,
                title = LocalizedStrings.getString(R.string.accountSecurity_memberCheck_error_text),
                message = "",
                buttonText = LocalizedStrings.getString(R.string.general_retry_button),
            )

            // Zero is a fully transparent ARGB colour, so whatever lies behind the error view
            // shows through.
            setBackgroundColor(0)
            setActionButtonClickListener {
                // Retry repeats the same authorization check that onViewCreated starts.
                presenter.checkAuthorizationStatus()
            }
        }
    }

    override fun setContentVisible(visible: Boolean) {
        viewSwitcher.setVisible(visible)
    }

    override fun onResume() {
        super.onResume()
        // Each resume redraws from the presenter's current accounts, so changes made while the
        // fragment was paused appear without another callback.
        showAccounts(presenter.accounts)
    }

    override fun onSavedAccountSelected(model: SavedAccountItemModel) {
        presenter.openAccount(model)
    }

    override fun onSavedAccountDeleted(model: SavedAccountItemModel) {
        // A delete tap from the adapter goes to confirmRemove rather than removing the account
        // directly in this fragment.
        presenter.confirmRemove(model)
    }
}
