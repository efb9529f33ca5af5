/*
 * Opens the saved account detail screen and carries the detail model through the intent extras
 * under the same key the fragment reads. From that model it builds the presenter and the fragment,
 * and it hands its component through m9 to the injected fragment. When the presenter reports an
 * updated item sequence id, the activity closes and returns that id. The caller reads it back with
 * getUpdatedItemSeqId.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.FragmentActivity

import app.navigation5.ActivityNavigationEvent

import app.mvp3.BaseActivity
import membership.savedaccount.SavedAccountDetailModel
import membership.savedaccount.SavedAccountDetailPresenter
import membership.savedaccount.SavedAccountDetailPresenterContract

import unnamed.ExtraDelegate

import kotlin.reflect.KProperty

class SavedAccountDetailActivity : BaseActivity<SavedAccountDetailPresenterContract, SavedAccountDetailPresenter>(), SavedAccountDetailPresenterContract, ma0.b_2 {

    // Its fragment is a Hilt fragment: the activity hands it the app component.
    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    companion object {

        // Uses -1 as a marker for "no id". Null data, a missing extra and a stored -1 all give
        // null, and 42 gives 42. A real id of -1 therefore reads back as null.
        fun getUpdatedItemSeqId(data: Intent?): Long? {
            val updatedItemSeqId = data?.getLongExtra("updatedItemSeqId", -1L) ?: -1L

            return if (updatedItemSeqId == -1L) {
                null
            } else {
                updatedItemSeqId
            }
        }

        // The bundle key must match the one the model delegate reads below. Otherwise the
        // delegate's cast fails.
        fun newIntent(model: SavedAccountDetailModel): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                SavedAccountDetailActivity::class.java,
                Bundle().apply {
                    putParcelable("keySavedAccountDetailModel", model)
                },
                65509
            )
        }
    }

    // Read from the launching intent's extras; a missing extra fails on first access.
    val model: SavedAccountDetailModel by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>("keySavedAccountDetailModel") as SavedAccountDetailModel
    }

    override fun createPresenter() = SavedAccountDetailPresenter()

    override fun createFragment(): SavedAccountDetailFragment {
        // The fragment gets the same model, which it keeps in its own arguments.
        return SavedAccountDetailFragment.newInstance(model)
    }

    /**
     * A null id is written as -1, so getUpdatedItemSeqId turns it back into null for the caller.
     */
    override fun onItemSeqIdUpdated(updatedItemSeqId: Long?) {
        finishWithResult(
            RESULT_OK,
            Intent().apply {
                putExtra("updatedItemSeqId", updatedItemSeqId ?: -1L)
            }
        )
    }
}
