/*
 * Null-tolerant PhoneNumber helpers: a null receiver counts as empty, is never the same contact
 * and is never complete, and orEmpty replaces it with a default PhoneNumber().
 */
package app.model3

fun PhoneNumber?.isEmpty() = this == null || areaCode.isEmpty() && phoneNumber.isEmpty()

fun PhoneNumber?.isSameContact(phoneNumber: PhoneNumber) =
        this != null && country.code == phoneNumber.country.code
                && areaCode == phoneNumber.areaCode && this.phoneNumber == phoneNumber.phoneNumber

fun PhoneNumber?.isComplete() = this != null && phoneNumber.isNotEmpty() && !country.code.isNullOrEmpty() && areaCode.isNotEmpty()

val PhoneNumber?.orEmpty get() = this ?: PhoneNumber()
