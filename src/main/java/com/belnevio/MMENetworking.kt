package com.belnevio

/** The SDK's transport: posts a payload to one of the configured URLs. */
interface MMENetworking {
    suspend fun uploadFile(url: String, data: ByteArray): ByteArray
}
