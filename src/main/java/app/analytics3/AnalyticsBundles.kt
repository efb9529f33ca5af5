/*
 * Writes the attribute set's category, action and label into this bundle under event keys, and
 * returns the same bundle.
 */
package app.analytics3

import android.os.Bundle
import app.ancillary.CustomAttributes

internal fun Bundle.toEventBundle(attributesData: CustomAttributes): Bundle = apply {
    putString("eventCategory", attributesData.category)
    putString("eventAction", attributesData.action)
    putString("eventLabel", attributesData.label)
    // The click source key is written only when clickSource is non-null.
    attributesData.clickSource?.let { putString("eventClickSource", it) }
}
