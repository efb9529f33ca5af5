/*
 * Sends each log call to every journal in one shared list. The Log2 shortcuts forward to the
 * single Logger2 instance, and each Logger2 method loops over journalList, calling the matching
 * journal method with the same arguments. Journals join the list through addJournal, first from
 * EmptyItems() while the object initializes. Every Logger2 instance reads and writes this same
 * list, because the list belongs to Log2.
 */
package app.di5

import app.crypto.EmptyItems
import app.crypto.Logger2 as Journal

object Log2 {
    /**
     * Journals receive calls in the order they were added; duplicates are not filtered, so a
     * journal added twice gets each message twice.
     */
    val journalList = mutableListOf<Journal>()

    val logger = Logger2()

    /**
     * Index 0 of the new Throwable's stack trace is this method, so index 1 is the caller's name;
     * getOrNull gives null when the trace is shorter.
     */
    fun trace() = logger.logTrace(Throwable().stackTrace.getOrNull(1)?.methodName)

    fun logTrace(message: String?) = logger.logTrace(message)

    fun d(priority: Int, tag: String?, message: String?) = logger.logTagged(priority, tag, message)

    fun warn(message: String?) = logger.logCoded(android.util.Log.WARN, message)

    fun error(message: String?) = logger.logMessage(message)

    /**
     * The message goes to all journals before the throwable, so each journal records the two
     * entries in that order.
     */
    fun error(message: String?, throwable: Throwable) {
        logger.logMessage(message)
        logger.logThrowable(throwable)
    }

    fun exception(throwable: Throwable) = logger.logThrowable(throwable)

    /**
     * Runs after journalList and logger exist, because Kotlin runs property initializers and init
     * blocks in declaration order; placed above them it would reach an uninitialized list.
     */
    init {
        EmptyItems().forEach { logger.addJournal(it) }
    }

    class Logger2 {
        fun addJournal(journal: Journal) {
            journalList.add(journal)
        }

        /**
         * Only asks each journal to clear itself; the journals stay in the list and keep receiving
         * later messages.
         */
        fun clearJournals() {
            journalList.forEach { it.clear() }
        }

        fun logCoded(code: Int, message: String?, vararg args: Any?) {
            journalList.forEach { it.logWithPriority(code, message, *args) }
        }

        fun logTagged(code: Int, tag: String?, message: String?, vararg args: Any?) {
            journalList.forEach { it.logWithTag(code, tag, message, *args) }
        }

        fun logTrace(message: String?, vararg args: Any?) {
            journalList.forEach { it.verbose(message, *args) }
        }

        fun logStackTrace(throwable: Throwable?) {
            journalList.forEach { it.verboseThrowable(throwable) }
        }

        fun logNotice(message: String?, vararg args: Any?) {
            journalList.forEach { it.debug(message, *args) }
        }

        fun logCause(throwable: Throwable?) {
            journalList.forEach { it.debugThrowable(throwable) }
        }

        fun logInfo(message: String?, vararg args: Any?) {
            journalList.forEach { it.info(message, *args) }
        }

        fun logCodedThrowable(code: Int, throwable: Throwable?) {
            journalList.forEach { it.logThrowable(code, throwable) }
        }

        fun logMessage(message: String?, vararg args: Any?) {
            journalList.forEach { it.error(message, *args) }
        }

        fun logThrowable(throwable: Throwable?) {
            journalList.forEach { it.errorThrowable(throwable) }
        }

        fun logError(throwable: Throwable) = logThrowable(throwable)

        /**
         * Sends two entries to each journal: the throwable's message tagged at ERROR, then the
         * throwable itself at ERROR; a null message is passed on as null.
         */
        fun logError(tag: String?, throwable: Throwable) {
            logTagged(android.util.Log.ERROR, tag, throwable.message)
            logCodedThrowable(android.util.Log.ERROR, throwable)
        }

        fun logException(throwable: Throwable?, messageLazy: () -> String) = logError(throwable, messageLazy)

        fun error(message: String?) = logMessage(message)

        fun warning(message: String?) = logCoded(android.util.Log.WARN, message)

        /** Notes that the calling method ran. */
        fun log() = logTrace(Throwable().stackTrace.getOrNull(1)?.methodName)
    }
}
