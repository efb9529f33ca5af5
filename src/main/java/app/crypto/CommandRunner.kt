package app.crypto

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommandRunner {
    // Starts the command on the IO dispatcher, destroys it after [timeout] ms
    // and stores its trimmed output in [output].
    suspend fun runCommand(
        scope: CoroutineScope,
        command: Array<String>,
        timeout: Long,
        output: Ref.ObjectRef<String>
    ) {
        val process = withContext(Dispatchers.IO) { Runtime.getRuntime().exec(command) }
        // Watchdog that kills the process after [timeout] ms, so a hung command cannot block the
        // read forever.
        val job = scope.launch { delay(timeout); process.destroy() }
        withContext(Dispatchers.IO) { process.withProcessReader { reader ->
            output.element = reader.readText().trim()
            // The output is complete, so the watchdog is no longer needed.
            job.cancel(); process.destroy()
        } }
    }
}
