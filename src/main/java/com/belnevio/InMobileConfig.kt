package com.belnevio

import kotlinx.serialization.Serializable

/** The settings the SDK is initialised with. */
@Serializable
data class InMobileConfig(
    val accountID: String,
    val serverKeys: InMobileServerKeys,
    val appID: String? = null,
    val advertisingId: String? = null,
    val registerURL: String? = null,
    val logURL: String? = null,
    val sigListUpdateInterval: Int? = null,
)
