/*
 * Reads and writes server-pushed settings kept in three stores: version strings in the clear box,
 * replay-detection status and threshold in the black box, and entitlement and disabled-log lists
 * in the grey box. The two setters parse a JSON document and write its fields to those stores. The
 * getters read the stored values back and return null when a key was never written.
 */
package app.di5

import app.crypto.BlackThemeStore
import app.crypto.SecureStoreClient
import app.crypto.GreyColorBoxStorage
import app.crypto.JsonConverter
import com.belnevio.sse.models.ServerInstructionSet
import com.belnevio.sse.models.SigFileVersions

/**
 * Typed accessors for server-pushed configuration kept in [BlackThemeStore],
 * [GreyColorBoxStorage] and [SecureStoreClient].
 */
class ServerConfigStore(
    private val blackBox: BlackThemeStore,
    private val clearBox: SecureStoreClient,
    private val greyBox: GreyColorBoxStorage,
    private val serializer: JsonConverter,
    private val stateStorage: ConfigStore,
) {
    val remoteLogConfigVersion: String?
        get() = clearBox["remoteLogConfigVersion"]

    val remoteRootSigVersion: String?
        get() = clearBox["remoteRootSigVersion"]

    val remoteMwSigVersion: String?
        get() = clearBox["remoteMwSigVersion"]

    val replayDetectionThreshold: Long?
        get() = blackBox.getLong("replayDetectionThreshold")

    /**
     * Null when nothing is stored, true only for the exact, case-sensitive value "enable", and
     * false for any other string.
     */
    val replayDetectionEnabled: Boolean?
        get() = blackBox["replayDetectionStatus"]?.equals("enable")

    val disabledLogs2: List<String>?
        get() = greyBox["disabledLogs"]?.let {
            serializer.fromJson<List<String>>(it, stringListType)
        }

    val entitlements2: Collection<String>?
        get() = greyBox["entitlements"]?.let {
            serializer.fromJson<Collection<String>>(it, stringListType)
        }

    /** Deserialise a [ServerInstructionSet] from JSON and persist it. */
    fun setDisabledLogs(jsonStr: String) {
        // If parsing throws, nothing is written and the received flag stays unchanged.
        val instructions = serializer.fromJson<ServerInstructionSet>(jsonStr, ServerInstructionSet::class.java)

        greyBox["entitlements"] = serializer.toJson(instructions.license.entitlements, stringListType)
        greyBox["disabledLogs"] = instructions.settings.disabledLogs.toString()
        blackBox["replayDetectionStatus"] = instructions.settings.replayDetection.status
        // Stored as thresholdTime times 1000, so a thresholdTime of 30 is saved as 30000.
        blackBox["replayDetectionThreshold"] =
            (instructions.settings.replayDetection.thresholdTime.toLong() * 1000L)
        // Set last, so the flag is raised only after every preceding write has returned without
        // throwing.
        stateStorage.setInstructionSetReceived(true)
    }

    /** Deserialise a [SigFileVersions] from JSON and persist it. */
    fun setEntitlements(jsonStr: String) {
        val versions = serializer.fromJson<SigFileVersions>(jsonStr, SigFileVersions::class.java)

        clearBox["remoteRootSigVersion"] = versions.latestRootVersion
        clearBox["remoteMwSigVersion"] = versions.latestMalwareVersion
        clearBox["remoteLogConfigVersion"] = versions.latestLogConfigVersion
    }

    companion object {
        /**
         * Built once and shared by all instances, both for parsing the stored lists and for
         * writing entitlements.
         */
        private val stringListType = StringListToken().type
    }
}
