/*
 * Backs an always-editable profile section for one saved account, reading the account and its
 * source from the view. Edit opens the saved-account detail screen. When that screen reports
 * request code 65509 with result "OKAY", the item is reloaded by seqId and pushed into the view,
 * and a PassportPresenter's title is reset to the account name.
 */
package app.membership.savedaccounts2

import android.content.Intent
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.membership.profile.PassportPresenter
import app.membership.profile.ProfileSection
import app.membership.savedaccounts.SavedAccountMapper
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail.SavedAccountDetailActivity
import com.renbefen.pegasus.R
import membership.savedaccount.SavedAccountDetailModel
import passport3.PassportSource
import passport3.PassportSourceFactory

class SavedAccountFfContactsFragment : BaseDialogPresenter<SavedAccountFfContactsView>(), DialogListener, ProfileSection {

    /**
     * Built on the first read of details and cached after that, so it uses the seqId held at that
     * moment; seqId must be non-null then, or the !! throws.
     */
    private val lazyState = lazy {
        PassportSourceFactory.create(ffContact = true, sequenceId = view.savedAccountItem.seqId!!)
    }

    override val isEditable: Boolean
        get() = true

    override val memberId: Long?
        get() = view.savedAccountItem.seqId

    override val details: PassportSource
        get() = lazyState.value

    override val editTitleRes: Int
        get() = R.string.pegasusPlus_membership_ffContacts_title

    override fun onEditClicked() {
        view.onNavigationEvent(
            SavedAccountDetailActivity.newIntent(
                model = SavedAccountDetailModel(
                    type = view.accountSource,
                    itemModel = view.savedAccountItem
                )
            )
        )
    }

    override val messageRes: Int
        get() = R.string.pegasusPlus_membership_ffContacts_message

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            65509 -> {
                if (resultCode == "OKAY") {
                    // Looks up the item with the same seqId in the list for the current
                    // accountSource; because of the !! below, a missing match throws instead of
                    // being skipped.
                    val savedAccountItem = SavedAccountMapper.listForType(view.accountSource)
                        .find { it.seqId == view.savedAccountItem.seqId }
                    view.updateSavedAccountItem(savedAccountItemModel = savedAccountItem!!)
                    val presenter = BaseDialogPresenter.createViewModel(this, PassportPresenter::class.java)
                    presenter?.setTitle(buildAccountLabel())
                }
            }
        }
    }

    /**
     * A null name or surname becomes empty text, so name "Ana" with a null surname gives "Ana "
     * with a trailing space.
     */
    private fun buildAccountLabel() =
        view.savedAccountItem.let { "${it.name ?: ""} ${it.surname ?: ""}" }
}
