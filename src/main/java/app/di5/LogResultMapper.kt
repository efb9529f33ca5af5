/*
 * Turns an evaluation result that carries no malware log into an empty default MalwareLog, logging
 * the result and any exception it holds.
 */
package app.di5

import app.crypto.ExceptionHolder
import com.belnevio.MalwareLog

object LogResultMapper {

    // Fallback used when no malware log could be read from the result
    fun toLog(result: EvalResult): MalwareLog {
        Log2.logger.logMessage(
            "Malware assessment could not be assembled due to $result. Reporting device as COMPROMISED."
        )
        // Only results implementing ExceptionHolder carry an exception to trace.
        val exception = (result as? ExceptionHolder)?.exception
        Log2.logger.logMessage(
            "An unexpected error occurred during Malware log collection. A default log payload will be delivered. Error: $result"
        )
        if (exception != null) {
            Log2.logger.logStackTrace(exception)
        }
        return MalwareLog()
    }
}
