/*
 * Describes one per-segment offer keyed by code and SSR type, with its fee, optional bundle
 * membership and several translatable messages.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

/**
 * Every property is nullable and has no default, so each field, including both messages, needs a
 * null check before use.
 */
data class FlightIfe(
    @SerializedName("segmentId")
    val segmentId: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("explanation")
    val explanation: TranslatableString?,
    @SerializedName("ssrType")
    val ssrType: SsrType?,
    @SerializedName("fee")
    val fee: Money?,
    @SerializedName("notAvailableMessage")
    val notAvailableMessage: TranslatableString?,
    @SerializedName("bundleId")
    val bundleId: String?,
    @SerializedName("bundleName")
    val bundleName: TranslatableString?,
    @SerializedName("freeIfeMessage")
    val freeIfeMessage: TranslatableString?
)
