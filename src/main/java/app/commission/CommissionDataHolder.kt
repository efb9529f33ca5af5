package app.commission

import app.installment.InstallmentAndCommissionData

/**
 * A credit card payment state that carries the installment and commission data of the card
 * entered or chosen.
 */
interface CommissionDataHolder {
    val commissionData: InstallmentAndCommissionData
}
