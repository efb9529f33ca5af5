/*
 * Runs each Runnable immediately on the calling thread, with no queueing.
 */
package tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
