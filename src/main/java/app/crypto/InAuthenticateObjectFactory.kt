/*
 * Builds the application objects sent for InAuthenticate enrollment and message handling. Most
 * methods return an ApplicationObject that pairs a fixed object name with
 * InAuthenticateAppObjData. Pending-message queries instead return the data object itself. The
 * class holds no state, so its methods can be called in any order.
 */
package app.crypto

import com.belnevio.InAuthenticateMessage
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.appobjectdata.InAuthenticateAppObjData
import com.belnevio.sse.models.appobjectdata.InAuthenticatePendingMessageAppObjData
import com.belnevio.sse.models.appobjectdata.InAuthenticateUniqueID
import com.belnevio.sse.models.appobjects.ApplicationObject

class InAuthenticateObjectFactory {

    /**
     * Carries the same data as createEnrollment, and only the object name differs, which marks a
     * token update.
     */
    fun createUpdateEnrollment(deviceToken: String): IApplicationObject {
        return ApplicationObject(
            objectName = "update_inauthenticate_enrollment",
            objectData = InAuthenticateAppObjData(deviceToken = deviceToken)
        )
    }

    fun createEnrollment(token: String): IApplicationObject {
        return ApplicationObject(
            objectName = "inauthenticate_enrollment",
            objectData = InAuthenticateAppObjData(deviceToken = token)
        )
    }

    /**
     * Only the message's confirmationID is copied from it, while the nullable response, local ID
     * and PIN pass through unchanged.
     */
    fun createAcknowledgeMessage(
        inAuthenticateMessage: InAuthenticateMessage,
        response: String?,
        localId: String?,
        pin: String?
    ): IApplicationObject {
        return ApplicationObject(
            objectName = "acknowledge_inauthenticate_message",
            objectData = InAuthenticateAppObjData(
                confirmationID = inAuthenticateMessage.confirmationID,
                response = response,
                localID = localId,
                pin = pin
            )
        )
    }

    fun createPendingMessage(confirmationId: String?): IApplicationObject {
        // A null ID yields default data with no unique ID rather than an error.
        return confirmationId?.let {
            InAuthenticatePendingMessageAppObjData(uniqueID = InAuthenticateUniqueID(it))
        } ?: InAuthenticatePendingMessageAppObjData()
    }
}
