package com.belnevio

/** Names one InMobile module and its version; each module registers one through ServiceLoader. */
interface InMobileVersionInfoService {
    val runtimeVersionInfo: VersionInfo

    data class VersionInfo(val moduleId: String, val versionNum: String) {
        val versionDescription: String get() = "$moduleId:$versionNum"
    }
}

/** The runtime module's entry (META-INF/services/com.belnevio.InMobileVersionInfoService). */
class RuntimeVersionInfoService : InMobileVersionInfoService {
    override val runtimeVersionInfo = InMobileVersionInfoService.VersionInfo("inmobile-runtime", BuildConfig.VERSION)
}
