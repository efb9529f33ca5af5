package app.root

import java.io.File

/** Looks for the files a rooted device leaves behind. */
object FileChecker {
    /** False also when the path cannot be read. */
    fun exists(path: String): Boolean = runCatching { File(path).exists() }.getOrDefault(false)
}
