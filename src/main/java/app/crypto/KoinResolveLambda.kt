package app.crypto

import org.koin.core.parameter.ParametersHolder
import app.di5.RuntimeFlags
import app.di5.SdkManager
import org.koin.core.qualifier.Qualifier

/**
 * Function0 that looks up an Any from the root scope of the SdkManager instance's container, using
 * the stored qualifier and parameters. The lookup runs on every invoke, not when the object is
 * built.
 */
class KoinResolveLambda(
                          private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<Any> {

    // Routes each call by the runtime key to its body.
    private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
            2 -> return run { // invoke
                val koin = SdkManager.koinOf(SdkManager)
                koin.d().b().b(Any::class, qualifier, parameters)
            }
            else -> return null
        }
    }
    /**
     * If the key leads to no branch, dispatch returns null and this cast to Any throws.
     */
    override fun invoke(): Any = dispatch(82854) as Any
}
