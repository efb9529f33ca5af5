/*
 * Parcelable state for the dialog: optional IFE, Flex or insurance data, plus error and
 * selection-updated flags.
 */
package ssr.other.modal

import android.os.Parcelable
import app.model3.IfeAvailabilityResponse
import availability3.FlexUiModel
import insurance.InsuranceUIModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherSsrComponentModalUIModel(
    val ifeResponseModel: IfeAvailabilityResponse? = null,
    val flexUIModel: FlexUiModel? = null,
    val insuranceUIModel: InsuranceUIModel? = null,
    val errorState: Boolean = false,
    val selectionUpdated: Boolean = true
) : Parcelable
