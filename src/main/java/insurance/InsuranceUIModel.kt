/*
 * Parcelable holder of an insurance status, per-passenger and total fares with their display
 * labels, the PNR id and whether insurance was added at the start. The secondary constructor
 * builds it from a possibly null insurance response, reading the PNR id from the shared
 * SsrFlowManager reservation state.
 */
package insurance

import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.InsuranceStatusEnum
import api.dto.GetInsuranceResponse
import kotlinx.parcelize.Parcelize
import app.model3.FareAmount
import app.reservation.SsrFlowManager

@Parcelize
data class InsuranceUIModel(
  val insuranceStatus: InsuranceStatusEnum?,
  val pnrId: String,
  val farePerPassenger: FareAmount,
  val farePerPassengerText: String,
  val totalFare: FareAmount?,
  val totalFareText: String,
  val insuranceInitiallyAdded: Boolean
): Parcelable {
  /**
   * A null response or missing fare yields empty labels while FareAmount still receives null; a
   * missing PNR gives an empty pnrId.
   */
  constructor(response: GetInsuranceResponse?, insuranceStatus: InsuranceStatusEnum?, insuranceInitiallyAdded: Boolean) : this(
      insuranceStatus,
      SsrFlowManager.reservationInfo.pnrInfo?.pnrId.orEmpty(),
      FareAmount(response?.farePerPassenger),
      response?.farePerPassenger?.let { FareAmount(it).label }.orEmpty(),
      FareAmount(response?.fare),
      response?.fare?.let { FareAmount(it).label }.orEmpty(),
      insuranceInitiallyAdded
  )
}
