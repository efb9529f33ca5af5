/*
 * Holds one passenger's name, surname and passengerIfe value inside a RoomIfe's list.
 */
package ife.data

data class RoomIfePassenger(
    val passengerName: String = "",
    val passengerSurname: String = "",
    val passengerIfe: String = ""
)
