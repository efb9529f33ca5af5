/*
 * Supplies a RuntimeInfo built from two fixed string literals and ignores the scope and parameters
 * it is given.
 */
package app.di5

import com.belnevio.sse.models.RuntimeInfo

/**
 * Singleton definition that provides the [RuntimeInfo] describing this build.
 */
internal object RuntimeInfoDefinition : Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, RuntimeInfo> {
    override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): RuntimeInfo {
        return create(scope, params)
    }

    private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): RuntimeInfo {
        // Both arguments are constants, so every call produces a RuntimeInfo with the same field
        // values.
        return RuntimeInfo(
            protocolVersion = "Android-MME-STL-2024.2.2",
            runtimeFingerprint = "VENDOR",
        )
    }
}
