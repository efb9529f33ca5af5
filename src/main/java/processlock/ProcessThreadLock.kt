/*
 * Provides a lock that excludes other threads in this process and, when requested, other
 * processes. Threads share one ReentrantLock per name through a static map. Processes are excluded
 * by an exclusive lock on the file name.lck in lockDir. Each lock call must be paired with unlock
 * on the same thread.
 */
package processlock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class ProcessThreadLock(name: String, lockDir: File?, private val processLock: Boolean) {
    companion object {
        private val locks: MutableMap<String, Lock> = HashMap()

        /**
         * synchronized guards the HashMap so that instances with the same name get the same
         * ReentrantLock. Entries are never removed.
         */
        private fun getLock(key: String) = synchronized(locks) { locks.getOrPut(key) { ReentrantLock() } }
    }

    private val lockFile: File? = lockDir?.let { File(it, "$name.lck") }
    private val threadLock = getLock(name)
    private var lockChannel: FileChannel? = null

    fun lock(processLock: Boolean = this.processLock) {
        threadLock.lock()
        try {
            if (processLock) {
                // Any IOException here, including a missing lockDir, is caught below. In that case
                // lockChannel becomes null but the thread lock stays held, so unlock is still
                // required.
                lockChannel = (lockFile ?: throw IOException("No lock directory was provided."))
                        .apply { parentFile?.mkdirs() }
                        .let { lockFile ->
                            FileOutputStream(lockFile)
                                    .channel
                        }
                        .also {
                            try {
                                // FileChannel.lock blocks until the exclusive lock is granted. On
                                // failure the channel is closed before the exception is rethrown.
                                it.lock()
                            } catch (e: IOException) {
                                it.close()
                                throw e
                            }
                        }
            }
        } catch (e: IOException) {
            lockChannel = null
        }
    }

    fun unlock() {
        try {
            lockChannel?.close()
        } catch (e: IOException) {
            // Ignore
        }
        // Closing the channel releases the file lock before the thread lock is released.
        // ReentrantLock throws if unlock runs on a thread that does not hold it.
        threadLock.unlock()
    }
}
