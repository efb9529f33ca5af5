/*
 * Drives a dialog where the user attaches PRM data to booking passengers. All state lives in the
 * view: `prmData` is the draft being edited, and `passengers` is the booking list, where each
 * passenger carries its own saved `prmData`. refreshPassengerList chooses the starting step. With
 * one passenger lacking PRM it pre-fills the draft for them. With several it clears the draft, and
 * the user picks a passenger on a search screen; that result returns through
 * onActivityResultReceived into fillPassengerFields. Confirm and save both check isPrmFormValid
 * first: on failure resetPrmState flags what is missing, otherwise a copy of the draft is stored
 * on the passenger with the same id.
 */
package app.booking.prm

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.base.dialog.BaseDialogPresenter
import app.common.search.SearchItem
import app.contact.PassengerInfoItemDetailModel
import app.localization.LocalizedStrings
import app.util4.isTrue
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R

class PassengerInfoPresenter : BaseDialogPresenter<PassengerInfoView>() {

    /** Copies the chosen passenger into the PRM data and moves to the next step.
     */
    fun fillPassengerFields(passenger: PassengerInfoItemDetailModel) {
        // Only passengerId, name and surname are overwritten in the draft, so segments or options
        // already on it are kept, and the view then moves to step 1.
        view.setPrmFieldsEnabled(false)
        view.prmData.apply {
            passengerId = passenger.passengerId
            name = passenger.name
            surname = passenger.surname
        }
        view.setPassengerName(passenger.getShortNameLabel())
        view.setPrmStep(1)
    }

    fun onSegmentToggled(segmentId: String?, selected: Boolean) {
        if (selected) {
            view.setPassengerSelectionVisible(false)
            // A null segment id is added and removed as the empty string, so the two branches stay
            // symmetric; when segmentIdList is null the toggle is dropped. Selecting hides
            // passenger selection, deselecting leaves it as it is.
            view.prmData.segmentIdList?.add(segmentId ?: "")
        } else {
            view.prmData.segmentIdList?.remove(segmentId ?: "")
        }
    }

    /** Called with the passenger picked on the search screen.
     */
    fun onPassengerChosen(passenger: PassengerInfoItemDetailModel) {
        fillPassengerFields(passenger)
    }

    /** When prm is confirmed to add to the passenger this method gets called
     */
    fun onConfirmPrm() {
        // An incomplete form is never stored; resetPrmState marks the missing parts instead.
        if (!isPrmFormValid()) {
            resetPrmState()
            return
        }
        // The segment list goes into a new ArrayList because a data-class copy() alone would share
        // it, and later toggles on the draft would then change the stored passenger's list.
        val copiedPrmData = view.prmData.copy(segmentIdList = view.prmData.segmentIdList?.let { ArrayList(it) })
        // If no passenger has the draft's id nothing is stored, but the refresh steps below still
        // run.
        view.passengers?.find { it.passengerId == copiedPrmData.passengerId }?.prmData = copiedPrmData

        findPassengerById(copiedPrmData.passengerId)?.let {
            view.setSelectedPassenger(it)
        }
        // Refreshing after storing drops the passenger just given PRM from the without-PRM
        // candidates.
        refreshPassengerList()
        updatePrmVisibility()
        updatePrmVisibility()
    }

    /** When prm is added to the passengers this method gets called
     */
    fun onSavePrm() {

        // If prmData equals a fresh PGSPrm, nothing was entered, so the selection is
        // saved without attaching PRM data.
        if (view.prmData == PGSPrm()) { //no prm selected
            view.savePrmSelection()
            return
        }
        if (!isPrmFormValid()) {
            resetPrmState()
            return
        }

        val copiedPrmData = view.prmData.copy()
        view.passengers?.find { it.passengerId == copiedPrmData.passengerId }?.prmData = copiedPrmData
        view.savePrmSelection()
    }

    fun setPrmSelected(selected: Boolean) {
        view.setPrmChecked(selected)
    }

    /**
     * Only the first failing check shows its state; for example, with no passenger id the empty
     * state shows even if segments are also missing. When every check passes, nothing is shown.
     */
    fun updateNextStep() {
        when {
            view.prmData.passengerId.isEmpty() -> view.showEmptyPrmState()

            view.prmData.segmentIdList.isNullOrEmpty() -> view.showNoPassengers()

            !view.isPrmEnabled() -> view.showEmptySelection()
            !view.isPrmAllowed() -> view.showPrmSelector()
        }
    }

    fun showSsrOptions() {
        // Fills the three option rows with localized main and sub texts.
        view.showOption1(LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option1Main_text), LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option1Sub_text))
        view.showOption2(LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option2Main_text), LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option2Sub_text))
        view.showOption3(LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option3Main_text), LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option3Sub_text))
    }

    /** Marks the PRM fields that are still missing and shows the next step.
     */
    fun resetPrmState() {
        // Unlike updateNextStep, each failing check here sets its own flag; updateNextStep then
        // shows the single first-failing state.
        if (view.prmData.passengerId.isEmpty()) {
            view.setPrmFieldsEnabled(true)
        }
        if (view.prmData.segmentIdList.isNullOrEmpty()) {
            view.setPassengerSelectionVisible(true)
        }
        if (!view.isPrmEnabled()) {
            view.setPrmOptionsVisible(true)
        }
        if (!view.isPrmAllowed()) {
            view.showPrmUnavailable()
        }
        updateNextStep()
    }

    fun refreshPassengerList() {
        view.setLoading(true)
        val passengersWithoutPrm =
            view.passengers?.filterNot { it.hasPrmData() }
        // True when at least one passenger already has PRM; for example, 3 passengers with 2
        // lacking PRM gives 3 - 2 = 1, so true. A null list gives 0 - 0, so false.
        val isPrmAdded =
            (view.passengers?.size ?: 0) - (passengersWithoutPrm?.size ?: 0) != 0
        // The multi-passenger control shows only while two or more passengers still lack PRM.
        view.setMultiPassengerVisible((passengersWithoutPrm?.size ?: 0) > 1)
        // A null passengers list makes the size null, which matches neither 0 nor 1 and so takes
        // the else branch with an empty list.
        when (passengersWithoutPrm?.size) {
            0 -> {
                view.showSelectPassengerError()
            }
            // With exactly one candidate the draft is pre-filled for them and no search is needed.
            // Step 1 is used only when the booking has other passengers: 2 passengers with one
            // already done gives step 1, while a lone passenger gives step 0.
            1 -> {
                view.prmData = PGSPrm(
                    passengerId = passengersWithoutPrm[0].passengerId,
                    name = passengersWithoutPrm[0].name,
                    surname = passengersWithoutPrm[0].surname
                )
                view.setPassengerName(passengersWithoutPrm[0].getShortNameLabel())
                resetPrmOptions()
                view.setPassengersWithoutPrm(ArrayList(passengersWithoutPrm),isPrmAdded)
                if ((view.passengers?.size ?: 0) > 1) {
                    view.setPrmStep(1)
                } else {
                    view.setPrmStep(0)
                }
            }
            else -> {
                // With several candidates, options and draft are cleared so the user picks a
                // passenger at step 0.
                resetPrmOptions()
                view.prmData = PGSPrm()
                view.setPassengersWithoutPrm(ArrayList(passengersWithoutPrm.orEmpty()),isPrmAdded)
                view.setPrmStep(0)
            }
        }
    }

    fun updatePrmVisibility() {
        val passengersWithoutPrmValue =
            view.passengers?.count { !it.hasPrmData() }
        view.setPrmCountVisible((passengersWithoutPrmValue ?: 0) > 1)
    }

    override fun onActivityResultReceived(
        requestCode: Int,
        resultCode: String,
        data: Intent?
    ) {
        // Only an OKAY result carrying data for the search request is handled; anything else is
        // ignored.
        if (resultCode == "OKAY" && data != null && requestCode == SEARCH_LIST_REQUEST_CODE) {
            val bundle = SearchActivity.getSelectedItem(data)?.data ?: Bundle()
            // The class loader is set before getParcelable so the bundle can rebuild a
            // PassengerInfoItemDetailModel.
            bundle.classLoader = PassengerInfoItemDetailModel::class.java.classLoader
            onPassengerChosen(
                bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as PassengerInfoItemDetailModel
            )
        }
    }

    fun clearPrmFlags() {
        // Turns off the same three flags that resetPrmState can switch on for missing fields.
        view.setPassengerSelectionVisible(false)
        view.setPrmOptionsVisible(false)
        view.setPrmFieldsEnabled(false)
    }

    fun resetPrmOptions() {
        view.clearPrmInputs()
        view.clearSsrOptions()
        view.setPrmSelectedFlag(false)
    }

    fun findPassengerById(passengerId: String?): PassengerInfoItemDetailModel? =
        view.passengers?.find { passengerInfoItemDetailModel: PassengerInfoItemDetailModel ->
            passengerInfoItemDetailModel.passengerId == passengerId
        }

    fun isPrmFormValid(): Boolean {
        // The local holds the failure result: it is true when any check fails. The method returns
        // its negation, so the form passes only with a passenger id set, at least one segment, and
        // PRM both allowed and enabled.
        val isValid = view.prmData.passengerId.isEmpty()
            || view.prmData.segmentIdList.isNullOrEmpty()
            || !view.isPrmAllowed()
            || !view.isPrmEnabled()

        return !isValid
    }

    fun refreshAll() {
        refreshPassengerList()
        updatePrmVisibility()
    }

    fun resetAll() {
        // Returns the dialog to its start: flags off, inputs cleared, an empty draft and step 0.
        clearPrmFlags()
        resetPrmOptions()
        view.prmData = PGSPrm()
        view.setPrmStep(0)
    }

    fun removePassengerFromPrm(addedPrmPassengerCount: Int, passengerId: String) {
        // The count comes from the caller. The candidate list is rebuilt only when that count
        // reaches 0, and the added section stays visible while it is non-zero.
        view.passengers?.find { it.passengerId == passengerId }?.prmData = null
        view.setPrmAddedVisible(addedPrmPassengerCount != 0)
        if (addedPrmPassengerCount == 0) {
            refreshPassengerList()
        }
        updatePrmVisibility()
    }

    fun setPrmFlag(selected: Boolean) {
        view.setPrmSelectedFlag(selected)
    }

    fun showPassengerSelection(passengerList: List<PassengerInfoItemDetailModel>,title:String) {
        // Each search item uses its list index as id and the full name as label, and carries the
        // passenger in a bundle, which onActivityResultReceived later unpacks.
        val adapterModels = ArrayList(passengerList.mapIndexed { index, passenger ->
            SearchItem(
                index,
                passenger.getFullNameLabel(),
                SearchItem.wrapInBundle(passenger)
            )
        })
        view.onNavigationEvent(
            SearchActivity.createIntent(
                adapterModels,
                title,
                false
            ).apply {
                // This request code is what onActivityResultReceived checks to accept the returned
                // pick.
                requestCode = SEARCH_LIST_REQUEST_CODE
            }
        )
    }

    fun openHelp() {
        view.openUrl(LocalizedStrings.getString(R.string.general_helpNeed_url))
    }

    fun initPrmPassengers() {
        clearPrmFlags()
        showSsrOptions()
        // When any passenger already has PRM, those passengers are listed and the add section
        // shows only while someone still lacks PRM; otherwise the candidate list is built fresh.
        val passengersWithPrm = view.passengers?.filter { it.hasPrmData() }
        if (passengersWithPrm?.isNotEmpty().isTrue()) {
            view.showPrmSelected(passengersWithPrm ?: emptyList())
            if (view.passengers?.any { !it.hasPrmData() }.isTrue()) {
                view.setPrmAddedVisible(true)
            }
        } else {
            refreshPassengerList()
            updatePrmVisibility()
        }
    }

    companion object {
        /**
         * The code set on the search intent and matched when its result returns.
         */
        const val SEARCH_LIST_REQUEST_CODE = 65485
    }
}
