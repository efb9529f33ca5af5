/*
 * Logging contract with a method per level for formatted messages and another for throwables, plus
 * calls that take an explicit priority or tag.
 */
package app.crypto

interface Logger2 {
    fun info(message: String?, vararg args: Any?)
    fun debug(message: String?, vararg args: Any?)
    fun error(message: String?, vararg args: Any?)
    fun debugThrowable(throwable: Throwable?)
    fun verbose(message: String?, vararg args: Any?)
    fun warnThrowable(throwable: Throwable?)
    fun wtfThrowable(throwable: Throwable?)
    fun infoThrowable(throwable: Throwable?)
    fun errorThrowable(throwable: Throwable?)
    fun warn(message: String?, vararg args: Any?)
    fun wtf(message: String?, vararg args: Any?)
    fun verboseThrowable(throwable: Throwable?)
    /**
     * Priority is a plain Int, and the interface defines no values for it.
     */
    fun logWithPriority(priority: Int, message: String?, vararg args: Any?)
    fun logWithTag(priority: Int, tag: String?, message: String?, vararg args: Any?)
    fun logThrowable(priority: Int, errorThrowable: Throwable?)
    fun uprootAll()

    /** Drops what the journal holds. */
    fun clear()
}
