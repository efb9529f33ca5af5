/*
 * Opens the saved accounts screen for one account type. newIntent puts the type id into a
 * navigation event's bundle, and createFragment reads the same key back from the intent and passes
 * it to the fragment, which builds the screen.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts

import android.os.Bundle
import mvp2.BackNavigationWarningHost
import app.navigation5.ActivityNavigationEvent
import app.membership.savedaccounts.AccountType
import app.membership.savedaccounts.DefaultSavedAccountsPresenter

class SavedAccountsActivity : Hilt_SavedAccountsActivity<BackNavigationWarningHost, DefaultSavedAccountsPresenter>(),
    BackNavigationWarningHost {

    companion object {
        fun newIntent(savedAccountsTypeID: Int): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putInt("keySavedAccountsTypeID", savedAccountsTypeID)
            return ActivityNavigationEvent(
                clazz = SavedAccountsActivity::class.java,
                bundle = bundle
            )
        }
    }

    override fun createPresenter(): DefaultSavedAccountsPresenter =
        DefaultSavedAccountsPresenter()

    override fun createFragment(): SavedAccountsFragment {
        // A missing extra falls back to the child account type id.
        val savedAccountsTypeID: Int = intent.getIntExtra("keySavedAccountsTypeID", AccountType.CHILD.typeId)
        return SavedAccountsFragment.newInstance(accountsTypeId = savedAccountsTypeID)
    }

}
