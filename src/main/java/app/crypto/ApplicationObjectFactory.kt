/*
 * Builds the request objects a client sends, each pairing an action string with a typed payload
 * behind the IApplicationObject interface. The class holds no fields, so its methods share no
 * state and can be called in any order. Most methods pass their arguments straight into a payload.
 * Registration instead fills many fields with fixed values, and custom events add a timestamp.
 */
package app.crypto

import com.belnevio.MLScoringLog
import com.belnevio.MMEUtilities
import com.belnevio.sse.models.AndroidMessageDigest
import com.belnevio.sse.models.AndroidMessageDigestContainer
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.NameValuePair
import com.belnevio.sse.models.RiskModelRequestPayload
import com.belnevio.sse.models.appobjectdata.CustomLogAppObjData
import com.belnevio.sse.models.appobjectdata.DeltaAppObjData
import com.belnevio.sse.models.appobjectdata.GdisAppObjData
import com.belnevio.sse.models.appobjectdata.RegistrationAppObjData
import com.belnevio.sse.models.appobjectdata.SigFileAppObjData
import com.belnevio.sse.models.appobjects.AFATokenApplicationObject
import com.belnevio.sse.models.appobjects.AmdApplicationObject
import com.belnevio.sse.models.appobjects.ApplicationObject
import com.belnevio.sse.models.appobjects.CustomApplicationObject
import com.belnevio.sse.models.appobjects.GdisApplicationObject
import com.belnevio.sse.models.appobjects.LogsApplicationObject

class ApplicationObjectFactory {

    fun createDeltaRequest(
        type: String,
        fromVersion: String,
        modelVersion: String?
    ): IApplicationObject {
        return ApplicationObject(
            "request_delta",
            DeltaAppObjData(type, fromVersion, modelVersion)
        )
    }

    /**
     * Unlike the other methods, no action string is supplied here; building the object is left to
     * the token class's own create function.
     */
    fun createAfaToken(afaToken: String): IApplicationObject {
        return AFATokenApplicationObject.create(afaToken)
    }

    fun createSigFileRequest(
        type: String,
        index: String?
    ): IApplicationObject {
        return ApplicationObject(
            "request",
            SigFileAppObjData(type, index)
        )
    }

    fun createRegistration(
        pubKeyEncoded : String,
        accountGuid : String,
        pushId : String?,
        pids: Map<String, String?>
    ): IApplicationObject {
        // The same encoded public key is placed in both the X509 and pinning-key fields of the
        // registration payload.
        val cloudAuthX509 = pubKeyEncoded
        val cloudAuthXCloudAuthPinningKey = pubKeyEncoded
        val action = "registration_request"
        val clientVersion = "Android-MME-STL-2024.2.2"
        val smartDevice = null
        val disableCloudAuthX = false
        val useCloudAuthHeadersForAuthentication = true

        // Entries whose value is null are dropped first, so the non-null assertion in mapValues
        // cannot fail, and the iteration order of the input map is kept. For example, {"a" to "1",
        // "b" to null} becomes {"a" to "1"}.
        val orderedMap: Map<String, String> =
            pids.filterValues { it != null }.mapValues { it.value!! }

        // The remaining id entries become NameValuePair objects and are spread as trailing vararg
        // arguments, one pair per entry. A map with no non-null values adds no pairs.
        val data =  RegistrationAppObjData(
            null, cloudAuthX509, cloudAuthXCloudAuthPinningKey, accountGuid,
            smartDevice, disableCloudAuthX, true,
            clientVersion, null, pushId, null,
            useCloudAuthHeadersForAuthentication,
            *orderedMap.mapNotNull { (key, value) -> NameValuePair(key, value) }
                .toTypedArray()
        )
        return ApplicationObject(
            action,
            data
        )
    }

    fun createAmdDigest(
        fpVersion: String?,
        fmName: String?,
        digests: List<String?>
    ): IApplicationObject {
        // The single digest entry is wrapped in a one-element list, because the container holds a
        // list of digests.
        return AmdApplicationObject(
            "android_message_digest",
            AndroidMessageDigestContainer(listOf(AndroidMessageDigest(fpVersion, fmName, digests)))
        )
    }

    fun createUnregister(): IApplicationObject {
        // This request carries only its action and has no payload.
        return ApplicationObject(
            "unregister"
        )
    }

    fun createLog(
        sdkVersion: String,
        data: Map<String, List<*>>,
        modelVersion: String?,
        dataId: String?,
        checkedAt: String,
        predictionRiskScore: Float,
        upload: MLScoringLog?
    ): IApplicationObject {
        // The constructor takes checkedAt before sdkVersion, which is the reverse of this method's
        // parameter order, so keep this order if either side changes.
        return LogsApplicationObject(
            null, data, modelVersion,  checkedAt,
            sdkVersion, dataId, predictionRiskScore, upload
        )
    }

    /**
     * Request mobile risk model
     *
     * @param models model types list
     */
    fun createRiskModelRequest(models: List<Int>): IApplicationObject {
        return ApplicationObject(
            "mobile_risk_model_request",
            RiskModelRequestPayload("model", models)
        )
    }

    fun createGdis(gdisData: String?): IApplicationObject {
        return GdisApplicationObject(
            "gdis",
            GdisAppObjData(gdisData)
        )
    }

    /**
     * The default timestamp is computed each time the method is called without one, from the
     * current clock formatted by MMEUtilities.
     */
    fun createCustomEvent(
        customVars: Map<String, String>,
        timestamp: String = MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
    ) : IApplicationObject {
        val data = CustomLogAppObjData(null, timestamp, customVars)
        return CustomApplicationObject(
            "custom_event",
            data
        )
    }
}
