package animation

import com.lorberix.mea.pegasus.core.exception.ReportableException

/**
 * Reports the exception when the receiver is null and returns the receiver unchanged.
 */
fun <T> T?.requireNotNullOrThrow(exception: ReportableException): T? = this.also {
    if (null == it) {
        exception.report()
    }
}
