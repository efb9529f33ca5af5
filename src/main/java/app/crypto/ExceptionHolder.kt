package app.crypto

import app.di5.EvalResult
import com.belnevio.InMobileException

/**
 * Exception holder that stores an InMobileException without throwing it.
 */
class ExceptionHolder(val exception: InMobileException) : EvalResult {
    /**
     * Prints as the held exception, so the holder is invisible in output.
     */
    override fun toString(): String = exception.toString()
}
