package lanralia.sdk

import android.util.Log

/**
 * The feedback SDK's log.
 */
object Logger2 {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
