/*
 * Gives access to a single passenger's data as a PassengerFormData.
 */
package app.checkin.passport

interface PassengerDataHolder {
    fun getPassengerData(): PassengerFormData
}
