/*
 * Parcelable screen state with defaults throughout: no flights, no PNR, index 0 active,
 * navigationFlow -1 and no scrolling.
 */
package torrenor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

@Parcelize
data class TorreNorMainUIModel(
  val navigationFlow: Int = -1,
  val flightList: ArrayList<PgsFlight>? = null,
  val pnrInfo: PgsPnrInfo? = null,
  val addFlightVisible: Boolean = false,
  val activeFlightIndex: Int = 0,
  val segmentId: String? = null,
  val shouldScrollToSsr: Boolean = false
) : Parcelable
