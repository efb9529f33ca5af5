/*
 * Hosts the saved cards screen, forwarding the UI model from the intent extras to
 * SavedCardsFragment under the same key. When the extra is absent, a default SavedCardsUIModel is
 * passed instead.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedcards

import android.os.Bundle
import app.mvp3.BaseActivity
import app.masterpass.cards.SavedCardsBaseFragment
import app.masterpass.cards.SavedCardsUIModel
import app.navigation5.ActivityNavigationEvent
import mvp2.BackNavigationWarningHost

class SavedCardsActivity : BaseActivity<BackNavigationWarningHost, SavedCardsBaseFragment>(), BackNavigationWarningHost {

    /**
     * Read from the intent on every access rather than cached; it is null when createIntent was
     * not used.
     */
    private val uiModel get() = intent.getParcelableExtra<SavedCardsUIModel>("KEY_UI_MODEL")

    override fun createPresenter() = SavedCardsBaseFragment()

    override fun createFragment() = SavedCardsFragment.newInstance(
        savedCardsUIModel = uiModel ?: SavedCardsUIModel()
    )

    companion object {
        fun createIntent(uiModel: SavedCardsUIModel) = ActivityNavigationEvent(
            SavedCardsActivity::class.java,
            Bundle().apply { putParcelable("KEY_UI_MODEL", uiModel) }
        )
    }
}
