/*
 * Drives the PCR requirement dialog. loadRequirements decides visibility from CheckinSsrManager's
 * filtered passengers and, only when one matches, fills the view with the capitalized names of the
 * model's passengers whose pcrReason equals NOVACCINEANDIMMUNE. onDismiss and restore flip the
 * view's dismissed flag.
 */
package app.activity

import app.base.dialog.BaseDialogPresenter
import app.checkin.CheckinSsrManager
import app.util4.capitalizeWords
import com.lorberix.mea.pegasus.api.model.PcrReasonEnum

class PcrRequirementPresenter :
    BaseDialogPresenter<PcrRequirementView>() {

    fun getNoVaccinePassengerNames(model: PcrRequirementModel): List<String> =
        model.passengerList
            .filter {
                PcrReasonEnum.NOVACCINEANDIMMUNE.value == it.pcrReason
            }
            .map {
                it.name.capitalizeWords()
            }

    fun onDismiss() {
        getView().setDismissed(true)
    }

    fun loadRequirements(model: PcrRequirementModel) {
        // Visibility is based on CheckinSsrManager's passengers, not on the model, so the names
        // shown below are filtered separately.
        val isRequirementVisible =
            CheckinSsrManager.getFilteredPassengers().any {
                it.pcrReason == PcrReasonEnum.NOVACCINEANDIMMUNE.value
            }

        getView().setRequirementVisible(isRequirementVisible)

        getView().setContentVisible(isRequirementVisible)

        // With no matching passenger, both flags are false and no names are sent to the view.
        if (isRequirementVisible.not()) return

        getView().showPassengerNames(
            getNoVaccinePassengerNames(model)
        )
    }

    fun restore() =
        getView().setDismissed(false)
}
