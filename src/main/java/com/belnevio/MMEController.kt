package com.belnevio

import app.crypto.JsonConverter
import app.di5.DeviceTokenMessenger
import app.di5.MmeClient
import app.di5.SdkManager

/**
 * Gives the InAuthenticate helpers the SDK parts they work with, taken from the container; the
 * container and direct callers share its one instance.
 */
class MMEController private constructor() {
    internal val inAuthenticate: DeviceTokenMessenger by lazy { resolve(DeviceTokenMessenger::class) }
    val network: MMENetworking by lazy { resolve(MMENetworking::class) }
    val payloads: MmeClient.PayloadClient by lazy { resolve(MmeClient.PayloadClient::class) }
    val serializer: JsonConverter by lazy { resolve(JsonConverter::class) }

    private fun <T> resolve(type: kotlin.reflect.KClass<*>): T = SdkManager.getKoin().d().b().b(type, null, null)

    companion object {
        private val shared by lazy { MMEController() }

        fun getInstance(): MMEController = shared
    }
}
