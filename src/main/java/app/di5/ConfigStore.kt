package app.di5

import app.crypto.GreyColorBoxStorage
import app.crypto.decodeValue
import app.crypto.encodeValue
import com.belnevio.InMobileConfig
import kotlinx.serialization.builtins.nullable

class ConfigStore internal constructor(
    private val greyBox: GreyColorBoxStorage
) {
    /**
     * A missing stored value reads as false.
     */
    val isInstructionSetReceived: Boolean
        get() = greyBox.getBoolean(BOOL_KEY_INSTRUCTION_SET_RECEIVED)
            ?: false

    fun setInstructionSetReceived(received: Boolean) {
        greyBox.putBoolean(BOOL_KEY_INSTRUCTION_SET_RECEIVED, received)
    }

    val isRegistered: Boolean
        get() = greyBox.getBoolean(BOOL_KEY_REGISTERED_STATE)
            ?: false

    fun setRegistered(registered: Boolean) {
        greyBox.putBoolean(BOOL_KEY_REGISTERED_STATE, registered)
    }

    /**
     * Values are stored and read with the same InMobileConfig serializer, so changing that class
     * can affect reading previously stored values.
     */
    var initParams: InMobileConfig?
        get() = greyBox.decodeValue(INIT_PARAMS, InMobileConfig.serializer())
        set(value) {
            greyBox.encodeValue(INIT_PARAMS, value, InMobileConfig.serializer().nullable)
        }

    /**
     * These key strings address persisted values, so renaming one makes earlier stored data
     * unreachable.
     */
    companion object {
        private const val BOOL_KEY_INSTRUCTION_SET_RECEIVED =
            "b_instructionSetReceived"
        private const val INIT_PARAMS =
            "s_initParams"
        private const val BOOL_KEY_REGISTERED_STATE =
            "b_registeredState"
    }
}
