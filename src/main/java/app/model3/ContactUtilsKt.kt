package app.model3

/**
 * Country is ignored. A null receiver counts as empty.
 */
fun PhoneInfo?.isEmpty() = this == null || areaCode.isEmpty() && phoneNumber.isEmpty()

fun PhoneInfo?.isSameContact(phoneNumber: PhoneInfo) =
        this != null && country.code == phoneNumber.country.code
                && areaCode == phoneNumber.areaCode && this.phoneNumber == phoneNumber.phoneNumber

/**
 * All three parts must be present.
 */
fun PhoneInfo?.isComplete() = this != null && phoneNumber.isNotEmpty() && !country.code.isNullOrEmpty() && areaCode.isNotEmpty()

val PhoneInfo?.orEmpty get() = this ?: PhoneInfo()
