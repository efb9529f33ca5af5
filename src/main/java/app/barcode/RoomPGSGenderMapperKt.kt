/*
 * Wraps the stored gender code back into the model's PassengerGender.
 */
package app.barcode

import app.model3.PassengerGender

fun RoomPGSGender.toPgsGender() = PassengerGender(value)
