/*
 * Shows the profile details of one saved account, taking an item model and an account-type ordinal
 * from the intent extras and building a ProfileDetailsFragment titled with the account's name and
 * surname. Reads of savedAccountItem prefer the copy held in the view state over the extras model,
 * so a model passed to updateSavedAccountItem is what later reads return. createIntent writes both
 * extras under the same keys that the getters read.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.profiledetail

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsFragment
import com.renbefen.pegasus.R
import app.navigation5.ActivityNavigationEvent
import app.mvp3.BaseActivity
import app.membership.savedaccounts2.SavedAccountFfContactsFragment
import app.membership.savedaccounts2.SavedAccountFfContactsView
import app.membership.savedaccounts2.SavedAccountItemState
import app.savedaccounts.SavedAccountItemModel
import app.membership.savedaccounts.AccountType
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

internal class SavedAccountProfileDetailsActivity : BaseActivity<SavedAccountFfContactsView, SavedAccountFfContactsFragment>(), SavedAccountFfContactsView {

    override fun getLayoutResId(): Int = R.layout.activity_base

    // Reads the item model passed in the intent extras; fails if it is missing.
    val model by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("savedAccountItemModel") as SavedAccountItemModel
    }

    override fun createPresenter() = SavedAccountFfContactsFragment()

    override val accountSource: AccountType
        get() {
            // A missing extra falls back to ordinal 0, the first AccountType; an ordinal outside
            // the enum's range makes the array lookup throw.
            val enumPosition = intent.getIntExtra("savedAccountsTypeOrdinal", 0)
            return AccountType.values()[enumPosition]
        }

    override fun createFragment(): ProfileDetailsFragment = savedAccountItem.let {
        // Null parts become empty, so name "Ada" with a null surname gives the title "Ada " with a
        // trailing space.
        ProfileDetailsFragment.newInstance("${it.name.orEmpty()} ${it.surname.orEmpty()}")
    }

    override fun getViewState(): SavedAccountItemState? = super.getViewState() as? SavedAccountItemState

    override fun updateSavedAccountItem(savedAccountItemModel: SavedAccountItemModel) {
        // When no view state exists yet the new model is not stored, and savedAccountItem keeps
        // returning the extras model.
        viewState?.savedAccountItemModel = savedAccountItemModel
    }

    override val savedAccountItem: SavedAccountItemModel
        get() = viewState?.savedAccountItemModel ?: model

    /**
     * The view state starts from the extras model, so the first read of savedAccountItem matches
     * the intent until an update replaces it.
     */
    override fun createViewStateHolder() = SavedAccountItemState(model)

    companion object {
        // The ordinal is later used as an index into AccountType.values(), so it must come from an
        // AccountType ordinal.
        fun createIntent(savedAccountsTypeOrdinal: Int, savedAccountItemModel: SavedAccountItemModel) = ActivityNavigationEvent(
            SavedAccountProfileDetailsActivity::class.java,
            Bundle().apply {
                putInt("savedAccountsTypeOrdinal", savedAccountsTypeOrdinal)
                putParcelable("savedAccountItemModel", savedAccountItemModel)
            }
        )
    }
}
