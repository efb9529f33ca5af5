/*
 * Builds a route label from an address: "line1 - line2" when both are non-empty, else the one
 * non-empty line, else null.
 */
package app.paymentsummary

import app.contact.model.AddressModel
import app.util4.isNotNullOrEmpty

internal fun AddressModel.formatRouteText(): String? {
    return if (line1.isNotNullOrEmpty() && line2.isNotNullOrEmpty()) {
        "$line1 - $line2"
    } else if (line1.isNotNullOrEmpty()) {
        line1
    } else if (line2.isNotNullOrEmpty()) {
        line2
    } else {
        null
    }
}
