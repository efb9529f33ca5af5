/*
 * Builds byte payloads for device enrollment, acknowledgement and pending-message requests. Each
 * request method creates one object with InAuthenticateObjectFactory and encodes it as a
 * one-element list through PayloadCodec. The enrollment token is saved in GreyColorBoxStorage, and
 * isCurrentDeviceToken later checks against that saved value. Incoming message lists are read from
 * a response's "items" array with Gson.
 */
package app.di5

import app.crypto.GreyColorBoxStorage
import app.crypto.InAuthenticateObjectFactory
import app.crypto.JsonConverter
import com.google.gson.reflect.TypeToken
import com.belnevio.InAuthenticateMessage
import com.belnevio.InvalidParameterException
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.Response
import java.lang.reflect.Type

class DeviceTokenMessenger(
    private val greyBox: GreyColorBoxStorage,
    private val opaqueObjectService: PayloadCodec,
    private val serializationService: JsonConverter,
) {

    private val applicationObjects = InAuthenticateObjectFactory()

    suspend fun requestDeviceTokenBytes(evidence: String?): ByteArray {
        // A missing token falls back to the literal "deviceToken"
        val deviceToken = evidence ?: "deviceToken"
        // isCurrentDeviceToken compares against this saved value, so it only reflects tokens that
        // went through this method.
        greyBox.putString("ia_device_token", deviceToken)
        val enrollment = applicationObjects.createEnrollment(deviceToken)
        return opaqueObjectService.encodeObjects(listOf(enrollment))
    }

    suspend fun authenticate(network: InAuthenticateMessage?, packageName: String?, evidence: String?, versionToken: String?): ByteArray {
        // A null message is rejected before any object is built, so nothing is encoded.
        val message = network ?: throw InvalidParameterException("InAuthenticateMessage is null or empty")
        val acknowledgementMessage = applicationObjects.createAcknowledgeMessage(message, packageName, evidence, versionToken)
        return opaqueObjectService.encodeObjects(listOf(acknowledgementMessage))
    }

    suspend fun fetchMessageBytes(version: String?): ByteArray {
        val messageGroup = applicationObjects.createPendingMessage(version)
        return opaqueObjectService.encodeObjects(listOf(messageGroup))
    }

    fun parseCustomerMessages(customerMessagesObj: Response.Obj): List<InAuthenticateMessage> {
        // The response data must be a JSON object holding an "items" array; any other shape makes
        // these accessors throw.
        val acknowledgement = customerMessagesObj.data.asJsonObject.get("items").asJsonArray
        return serializationService.gson.fromJson(acknowledgement, messageListType)
    }

    fun findApplicationObject(httpMethod: String?): IApplicationObject {
        // Unlike requestDeviceTokenBytes, this never saves the token, so isCurrentDeviceToken is
        // unaffected.
        return applicationObjects.createEnrollment(httpMethod ?: "deviceToken")
    }

    fun isCurrentDeviceToken(message: String?): Boolean {
        return greyBox.getString("ia_device_token").equals(message, ignoreCase = false)
    }

    companion object {
        /**
         * Built once so that Gson keeps the element type, which would be lost if only the List
         * class were passed.
         */
        private val messageListType: Type = object : TypeToken<List<InAuthenticateMessage>>() {}.type
    }
}
