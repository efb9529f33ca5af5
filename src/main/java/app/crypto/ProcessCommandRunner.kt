/*
 * Runs an external command and hands its output reader to a callback. The process is destroyed
 * after the callback returns or when the timeout fires, whichever comes first.
 */
package app.crypto

import java.io.BufferedReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProcessCommandRunner(
    private val command: Array<String>,
    private val timeoutMillis: Long,
    private val readerCallback: (BufferedReader) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        // Starting a process blocks, so it runs on the IO dispatcher.
        val process = withContext(Dispatchers.IO) {
            Runtime.getRuntime().exec(command)
        }
        // Kills the process if reading has not finished within the timeout
        val timeoutJob = scope.launch {
            delay(timeoutMillis)
            process.destroy()
        }

        withContext(Dispatchers.IO) { process.withProcessReader { reader ->
            readerCallback(reader)
            // Cancelling here keeps the timer from firing later.
            timeoutJob.cancel()
            process.destroy()
        } }
    }
}
