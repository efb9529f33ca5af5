/*
 * Returns the receiver unchanged and reports the exception when it is null, without throwing it.
 */
package animation

import com.lorberix.mea.pegasus.core.exception.CoreException

fun <T> T?.requireNotNullOrThrow(exception: CoreException): T? = this.also {
    if (null == it) {
        exception.report()
    }
}
