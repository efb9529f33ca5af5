package app.crypto

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [command], stores up to [maxLines] lines of its output in [output] and destroys the process after
 * [timeoutMillis] at the latest.
 */
class ProcessRunner(
    val command: Array<String>,
    val timeoutMillis: Long,
    val maxLines: Int,
    val output: Ref.ObjectRef<String>
) {
    /**
     * Runs as an extension on the caller's scope, so the timeout coroutine launched below is a
     * child of that scope.
     */
    suspend fun CoroutineScope.run(): Unit {
        // Starting a process can block, so exec runs on the IO dispatcher.
        val process = withContext(Dispatchers.IO) { Runtime.getRuntime().exec(command) }
        // Destroys the process once the timeout has elapsed
        val kickCoroutine = launch {
            delay(timeoutMillis)
            process.destroy()
        }

        // The output is published only after all maxLines reads finish or the stream ends.
        withContext(Dispatchers.IO) { process.withProcessReader { reader ->
            val collected = StringBuilder()
            for (index in 0 until maxLines) {
                collected.append(reader.readLine() ?: break)
                collected.append('\n')
            }

            output.element = collected.toString()
            // Stops the timer once reading is done; the process is then destroyed directly.
            kickCoroutine.cancel()
            process.destroy()
        } }
    }
}
