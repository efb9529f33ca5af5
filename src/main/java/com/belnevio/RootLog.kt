package com.belnevio

/** The root check's result. */
data class RootLog(
    val rootStatus: String,
    val rootReasonCode: String?,
    val sdkVersion: String?,
    val rootVersion: String?,
    val sigFileVersion: String?,
    val rootList: List<String>?,
)
