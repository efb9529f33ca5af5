package com.belnevio

import kotlinx.serialization.Serializable

/**
 * The server's public keys, as delivered in the serverKeysMessage, with the signature that binds
 * them (checked by InitManager.verifyServerKeys).
 */
@Serializable
data class InMobileServerKeys(
    val encryptionPubKey: String,
    val encryptionPubKeyType: String?,
    val signature: String,
    val signatureType: String?,
    val signingPubKey: String,
    val signingPubKeyType: String?,
)
