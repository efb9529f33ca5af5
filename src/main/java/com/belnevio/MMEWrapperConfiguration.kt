package com.belnevio

/** The settings an app may hand to [MMEWrapper.start] instead of the bundled config file. */
class MMEWrapperConfiguration(
    val accountID: String,
    val serverKeyData: InMobileServerKeys,
    val applicationID: String? = null,
    val registrationURL: String? = null,
    val logURL: String? = null,
    val automaticUpdateInterval: Int? = null,
)
