/*
 * Carries the inputs for an installments and commissions request: fare and payment amounts,
 * currency, operation type, BIN code, and the 3D and commission flags.
 */
package app.installment

import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import api.dto.Money
import app.model3.FareAmount

data class InstallmentsAndCommissionsRequestModel(
    val pnrId: String?,
    val referenceId: String?,
    val giftCardId: String?,
    val fare: Money?,
    val amountToBePaid: FareAmount,
    val currency: String,
    val operationType: PaymentOperationType,
    val binCode: String,
    val is3DChecked: Boolean,
    val isCommissionFeeAllowed: Boolean
)
