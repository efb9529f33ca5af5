package app.crypto

import app.di5.EvalResult
import com.belnevio.MMEConstants

/** The datum could not be collected; the message says why. */
class MessageHolder(val message: String) : EvalResult {
    override fun toString(): String = message
}

/** The datum does not exist on this device. */
object EmptyResult : EvalResult {
    override fun toString(): String = "Empty"
}

/** The datum is withheld because the user did not make the disclosure. */
class DisclosureResult(val disclosure: MMEConstants.DISCLOSURES) : EvalResult {
    override fun toString(): String = "Disclosure missing: $disclosure"
}
