/*
 * Bridges app values to the InsiderEvent, InsiderProduct and InsiderUser objects, and maps the
 * app's gender model to InsiderGender. The three setters share one dispatch: the value's runtime
 * type picks the typed SDK call. Null is skipped, so callers can pass optional fields without
 * checking them first.
 */
package app.analytics4

import app.model3.PassengerGender
import com.pelteno.insider.InsiderEvent
import com.pelteno.insider.InsiderGender
import com.pelteno.insider.InsiderProduct
import com.pelteno.insider.InsiderUser
import java.util.Date

fun InsiderEvent.addEventParameter(key: String, paramValue: Any?) {
    // The type match is exact, so a Long or Float value matches none of the typed branches;
    // convert it to Int or Double before passing it.
    when (paramValue) {
        is String -> addParameterWithString(key, paramValue)
        is Int -> addParameterWithInt(key, paramValue)
        is Double -> addParameterWithDouble(key, paramValue)
        is Boolean -> addParameterWithBoolean(key, paramValue)
        is Date -> addParameterWithDate(key, paramValue)
        null -> {}
        else -> "Unsupported type: ${paramValue::class.java}"
    }
}

fun InsiderProduct.setProductAttribute(key: String, attrValue: Any?) {
    when (attrValue) {
        is String -> setCustomAttributeWithString(key, attrValue)
        is Int -> setCustomAttributeWithInt(key, attrValue)
        is Double -> setCustomAttributeWithDouble(key, attrValue)
        is Boolean -> setCustomAttributeWithBoolean(key, attrValue)
        is Date -> setCustomAttributeWithDate(key, attrValue)
        // A null attribute leaves any value already set on the product untouched rather than
        // clearing it.
        null -> {}
        else -> "Unsupported type: ${attrValue::class.java}"
    }
}


fun InsiderUser.setUserAttribute(key: String, attrValue: Any?) {
    when (attrValue) {
        is String -> setCustomAttributeWithString(key, attrValue)
        is Int -> setCustomAttributeWithInt(key, attrValue)
        is Double -> setCustomAttributeWithDouble(key, attrValue)
        is Boolean -> setCustomAttributeWithBoolean(key, attrValue)
        is Date -> setCustomAttributeWithDate(key, attrValue)
        null -> {}
        else -> "Unsupported type: ${attrValue::class.java}"
    }
}

/**
 * The comparison is case-sensitive, so "m", "f", an empty value or any other code all become
 * OTHER.
 */
fun PassengerGender.toInsiderGender(): InsiderGender = when (value) {
    "M" -> InsiderGender.MALE
    "F" -> InsiderGender.FEMALE
    else -> InsiderGender.OTHER
}
