package app.crypto

import app.di5.EvalResult
import app.di5.RuntimeFlags

/**
 * EvalResult that carries the name of the denied permission.
 */
class PermissionDenial(private val permission: String) : EvalResult {
    // Routes each call by the runtime key to its body.
    private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
            1 -> return run { permission }
            // For example, a permission of "android.permission.CAMERA" gives "Permission denied:
            // android.permission.CAMERA". This branch is reachable only when the divisor is larger
            // than 1004.
            1004 -> return run<String> { ("Permission denied: $permission") }
            else -> return null
        }
    }
    fun getPermission(): String = dispatch(64561) as String
    override fun toString(): String = dispatch(18220) as String
}
