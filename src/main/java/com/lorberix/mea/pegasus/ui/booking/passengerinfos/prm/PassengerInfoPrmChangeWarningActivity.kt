/*
 * Shows a warning that listed passengers' PRM details changed, and lets the user choose update or
 * delete. The chosen flag is returned to the caller together with the passenger ids. The companion
 * packs full names and ids into the launch Bundle and unpacks the result Intent. Inside the
 * activity, the lazy properties read the same keys back. onCreate asks the presenter to update the
 * names and sets up the toolbar. setFullNames displays whatever string it receives, and fullNames
 * exposes the names list from the extras.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.booking.prm.FullNamesPresenter
import app.booking.prm.FullNamesView
import app.booking.prm.PassengerInfoPrmChangeWarningBaseActivity
import app.navigation5.ActivityNavigationEvent
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class PassengerInfoPrmChangeWarningActivity : PassengerInfoPrmChangeWarningBaseActivity<FullNamesView, FullNamesPresenter>(),FullNamesView{

    @BindView(R.id.activity_passenger_info_prm_changed_textview_name_surname)
    lateinit var textViewNameSurname: PGSTextView

    //region Initialize

    override fun createPresenter(): FullNamesPresenter? {
        return FullNamesPresenter()
    }

    fun createRouter(): Nothing? {
        return null
    }

    /**
     * The keys are shared between createIntent and the lazy extras, and between finishWithResult
     * and parseResult. Renaming one side breaks the round trip.
     */
    companion object Navigator{
        private const val KEY_PASSENGERS_FULL_NAME = "KEY_PASSENGERS_FULL_NAME"
        private const val KEY_PASSENGERS_ID = "KEY_PASSENGERS_ID"
        private const val KEY_DELETE_PRM_RESULT = "KEY_DELETE_PRM_RESULT"
        private const val KEY_RESULT_PASSENGERS_ID = "KEY_RESULT_PASSENGERS_ID"

        fun createIntent(passengersFullName: ArrayList<String>,passengersId: ArrayList<String>): ActivityNavigationEvent
                = ActivityNavigationEvent(PassengerInfoPrmChangeWarningActivity::class.java,
                Bundle().apply {
                    putStringArrayList(KEY_PASSENGERS_FULL_NAME,passengersFullName)
                    putStringArrayList(KEY_PASSENGERS_ID,passengersId)
                })

        /**
         * A missing flag reads as false, which means update. A missing id list comes back as null.
         */
        fun parseResult(data: Intent): Pair<Boolean, ArrayList<String>?> {
            val deletePrm: Boolean = data.getBooleanExtra(KEY_DELETE_PRM_RESULT,false)
            val passengersId: ArrayList<String>? = data.getStringArrayListExtra(KEY_RESULT_PASSENGERS_ID)
            return Pair(deletePrm,passengersId)
        }
    }

    //endregion

    //region Extras

    val passengersIdList: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra(KEY_PASSENGERS_ID)
    }

    val passengersFullNameList: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra(KEY_PASSENGERS_FULL_NAME)
    }

    //endregion

    //region Layout

    private fun setupToolbar(){
        toolbar.apply {
            setTitle(R.string.passengerInformation_passengerInfoChange_title)
            setToolbarVisibleState(false)
            setActionSwitcherVisible(false)
        }
    }

    override fun getLayoutResId() = R.layout.activity_passenger_info_prm_changed

    /**
     * Hands the full-name list from the launch extras to callers of the FullNamesView contract.
     */
    override val fullNames: ArrayList<String>? get() = passengersFullNameList

    override fun setFullNames(fullNames: String?) {
        textViewNameSurname.text = fullNames
    }

    //endregion

    //region Flow

    @OnClick(R.id.activity_passenger_info_prm_changed_button_update_prm)
    fun onClickUpdateButton() {
        // Both buttons return RESULT_OK with the same ids. Only the delete flag differs: false
        // here, true below.
        finishWithResult(passengersIdList,false)
    }

    @OnClick(R.id.activity_passenger_info_prm_changed_button_delete_prm)
    fun onClickDeletePrmButton() {
        finishWithResult(passengersIdList,true)
    }

    /**
     * Echoes the received id list back unchanged, so the caller knows which passengers the choice
     * covers.
     */
    private fun finishWithResult(passengersIdList: ArrayList<String>?, deletePrmResult: Boolean) {
        val resultIntent = Intent()
        resultIntent.putStringArrayListExtra(KEY_RESULT_PASSENGERS_ID,passengersIdList)
        resultIntent.putExtra(KEY_DELETE_PRM_RESULT,deletePrmResult)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the presenter is not used before the base activity has
        // finished its own setup.
        presenter.updateFullNames()
        setupToolbar()
    }

}
