/*
 * Keeps machine-learning model records in SecureStore and builds a fixed scoring log. updateModels
 * does the core work: it wipes previously stored model entries, then writes each enabled model
 * that has data under its id. It also keeps a version map, serialized under "modelVersion", in
 * step with what was stored, and getModelVersions reads that map back. setModelsFromJson and
 * storeModelVersions both parse a Models response and pass it to updateModels. getScoringLog
 * builds three canned results stamped with the current time and the event name from getEventName.
 */
package app.di5

import app.crypto.ColorBox
import app.crypto.JsonConverter
import com.belnevio.InMobileException
import com.belnevio.InMobileFailedException
import com.belnevio.MLScoring
import com.belnevio.MLScoringLog
import com.belnevio.MLScoringResults
import com.belnevio.MMEConstants
import com.belnevio.MMEConstants.MLEventType
import com.belnevio.MMEUtilities
import com.belnevio.sse.models.MLModel
import com.belnevio.sse.models.ModelVersion
import com.belnevio.sse.models.Models
import java.lang.reflect.Type

class MlModelStore(
    private val serializer: JsonConverter,
    private val storage: SecureStore,
) {

    /**
     * Any exception while building the log, such as one from date formatting, is rethrown as
     * InMobileFailedException with a fixed message.
     */
    @Throws(InMobileException::class)
    fun getScoringLog(mlEventType: MMEConstants.MLEventType): MLScoringLog {
        try {
            val dateTime = MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
            val eventName = getEventName(mlEventType)
            // The three results differ only in their numbers (50/1, 125/2, 150/3), version field
            // and message; the first carries version "1.0" and no message.
            return MLScoringLog(
                "type",
                MLScoring(
                listOf(
                    MLScoringResults(
                        dateTime,
                        TI_PROPERTY_PREDICTION_VALUE,
                        50,
                        1,
                        "1.0",
                        eventName,
                        null
                    ), MLScoringResults(
                        dateTime,
                        TI_PROPERTY_PREDICTION_VALUE,
                        125,
                        2,
                        TI_ID_MODEL_VERSION,
                        eventName,
                        "Failed to get model"
                    ), MLScoringResults(
                        dateTime,
                        TI_PROPERTY_PREDICTION_VALUE,
                        150,
                        3,
                        TI_ID_MODEL_VERSION,
                        eventName,
                        "Unable to execute model, out of memory."
                    )
                )
            ))
        } catch (e: Exception) {
            throw InMobileFailedException("Local model signature file(s) are corrupt")
        }
    }

    /**
     * Utility method to get the event name from an event type.
     * @param eventType The event type.
     */
    fun getEventName(eventType: MLEventType): String {
        // The when is exhaustive over the enum, so adding an MLEventType constant stops
        // compilation until a name is added here.
        return when (eventType) {
            MLEventType.ACCOUNT_CREATE -> "accountCreate"
            MLEventType.ACCOUNT_UPDATE -> "accountUpdate"
            MLEventType.CHARGEBACK -> "chargeback"
            MLEventType.GIFT_CARD_BALANCE -> "giftCardBalance"
            MLEventType.LISTING_CREATE -> "listingCreate"
            MLEventType.LISTING_UPDATE -> "listingUpdate"
            MLEventType.LOGIN -> "login"
            MLEventType.LOGOUT -> "logout"
            MLEventType.PASSWORD_FORGOT -> "passwordForgot"
            MLEventType.PASSWORD_UPDATE -> "passwordUpdate"
            MLEventType.PAYMENT -> "payment"
            MLEventType.TRANSFER -> "transfer"
            MLEventType.USERNAME_FORGOT -> "usernameForgot"
            MLEventType.VERIFICATION -> "verification"
            MLEventType.WITHDRAWAL -> "withdrawal"
        }
    }

    /**
     * Get the model versions stored or empty if there are none.
     * @return The Map of model versions stored or empty map otherwise.
     */
    fun getModelVersions(): Map<Int, ModelVersion> {
        // A missing key means nothing was stored and yields an empty map; a stored value that
        // parses to null also yields an empty map.
        val modelVersion = storage.getRawString("modelVersion")
        return if (modelVersion != null) {
            // The type token lets the serializer keep the Int keys and ModelVersion values of the
            // generic map.
            val type: Type = ModelVersionMapToken().type
            serializer.fromJson<Map<Int, ModelVersion>?>(modelVersion, type) ?: emptyMap()
        } else {
            emptyMap()
        }
    }

    /**
     * Set the models from a string response.
     * @param serializedData The json string containing the models response.
     */
    fun setModelsFromJson(serializedData: String) {
        // This runs the same parse-and-store path as storeModelVersions.
        updateModels(serializer.fromJson(serializedData, Models::class.java).models)
    }

    /**
     * Stores the response received as a model version response.
     * @param serializedData the serialized data.
     */
    fun storeModelVersions(serializedData: String) {
        updateModels(serializer.fromJson(serializedData, Models::class.java).models)
    }

    fun updateModels(mlModels: List<MLModel>) {
        // Keys INMOBILE_ML_0, INMOBILE_ML_1 and so on are cleared up to the first missing index;
        // entries after a gap, or under ids this count does not reach, stay in storage.
        var index = 0
        // clear models stored under consecutive numeric keys
        while (storage.getRawString("INMOBILE_ML_" + index) != null) {
            storage.clearBox(ColorBox.COLORBOX_BLACK, "INMOBILE_ML_" + index++)
        }
        // An empty list returns after the wipe and leaves the stored "modelVersion" map unchanged.
        if (mlModels.isEmpty()) {
            return
        } else {
            // Starting from the stored map keeps version entries for models that are not in this
            // list.
            val model = getModelVersions().toMutableMap()
            Log2.logger.log()
            for (newModel in mlModels) {
                // for each model to be updated
                val key = "INMOBILE_ML_" + newModel.model_id
                if (newModel.enabled) {
                    // update or store if model is enabled and has data
                    Log2.logger.log()
                    val current = model[newModel.model_id]
                    // An existing entry is reused, so its version changes only when new data is
                    // saved below. For example, a stored version 2 with an incoming version 3 and
                    // no model_data stays at 2.
                    val modelVersion =
                        current ?: ModelVersion(newModel.model_id, version = newModel.model_version)

                    if (newModel.model_data != null) {
                        // only save if there is data to save
                        storage.storeDigest(
                            ColorBox.COLORBOX_BLACK,
                            key,
                            serializer.toJson(newModel)
                        )
                        // The version is raised only together with a stored payload, which keeps
                        // the map in agreement with the saved data.
                        modelVersion.version = newModel.model_version
                    }
                    // put model appropriately
                    model[newModel.model_id] = modelVersion
                } else {
                    // clear model because it isn't enabled
                    storage.clearBox(ColorBox.COLORBOX_BLACK, key)
                    // A disabled model loses both its stored payload and its map entry.
                    model.remove(newModel.model_id)
                }
            }
            // The map is written once, after the loop, so it reflects every model in the list.
            storage.putEncoded("modelVersion", serializer.toJson(model))
        }
    }

    companion object {
        /**
         * These two constants fill the property and version fields of the canned scoring results.
         */
        private const val TI_PROPERTY_PREDICTION_VALUE = "prediction_value"
        private const val TI_ID_MODEL_VERSION = "model_version"
    }
}
