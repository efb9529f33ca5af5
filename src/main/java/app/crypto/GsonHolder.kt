package app.crypto

import app.di5.RuntimeFlags
import com.google.gson.Gson

/** Cached Gson instance. */
internal object GsonHolder {
    /**
     * One instance is shared, and Gson instances are thread-safe once built.
     */
    val GSON = Gson()

    val gson: Gson get() = GsonHolder.dispatch(43042) as Gson

    /** Runs the operation selected by [op] modulo the runtime key. */
    fun dispatch(op: Int, vararg args: Any?): Any? {
        val branch = op % (RuntimeFlags.opcodeKey() xor (0x8ee9e2ed.toInt()))
        return when {
            branch == 2 -> {
                GsonHolder.GSON
            }

            else -> null
        }
    }
}
