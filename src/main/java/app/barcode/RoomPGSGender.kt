/*
 * Stores a passenger gender code, falling back to "U" when absent.
 */
package app.barcode

import app.model3.PassengerGender
import app.util4.orDefault

data class RoomPGSGender(
  val value: String = "U",
) {
  constructor(pgsGender: PassengerGender?) : this(pgsGender?.value.orDefault("U"))
}
