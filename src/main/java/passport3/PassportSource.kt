/*
 * Common contract for a passport owned either by the signed-in member or by one of their contacts;
 * callers load remote data first, then query, and run the returned calls themselves.
 */
package passport3

import api.dto.GetApisTypeListResponse
import app.checkin.passport.PassengerFormData
import app.date.DateWrapper
import retrofit2.Call

interface PassportSource {
    fun loadRemote(callerId: Int)
    fun hasPassport(): Boolean
    fun getPassportNumber(): String?
    fun mapToFormModel(apisTypeListResponse: GetApisTypeListResponse?): PassengerFormData?
    fun createPassport(passportFormModel: PassengerFormData): Call<Void>
    fun updatePassport(passportFormModel: PassengerFormData): Call<Void>
    fun deletePassport(): Call<Void>
    fun getPassportDetails(): DateWrapper?
}
