package app.meltedex

import androidx.annotation.StringRes

/**
 * The total amount row: its label, the amount, and the amount given back when there is one. The
 * amount is replaced in place when the total is recalculated.
 */
class MelteDexRefundTotalAmountUiModel(
    @StringRes val title: Int,
    var amount: String?,
    val refundAmount: String? = null,
    val isMultipleAmount: Boolean = false
) : BaseUiModel(10)
