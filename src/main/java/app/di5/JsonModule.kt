/*
 * Registers two Koin singletons: a JsonConverter built directly, and a Json resolved from that
 * converter's json property, so Json is whatever that converter exposes.
 */
package app.di5

import app.crypto.JsonConverter
import kotlinx.serialization.json.Json

object JsonModule : (dg0.a_2) -> Unit {
    override fun invoke(module: dg0.a_2) {
        val rootQualifier = hg0.c_2.e
        val kind = org.koin.core.definition.Kind.Singleton

        // Singleton JsonConverter in the root scope
        val converterDefinition = yf0.a_2(
            rootQualifier.a(),
            JsonConverter::class,
            null,
            { _, _ -> JsonConverter() },
            kind,
            emptyList(),
        )
        val converterFactory = bg0.c_2(converterDefinition)
        module.g(converterFactory)
        if (module.e()) {
            module.i(converterFactory)
        }
        // eg0.a_2.a is applied to the converter registration's result with null, while the Json
        // registration gets no such call.
        eg0.a_2.a(yf0.e_2(module, converterFactory), null)

        // Singleton Json taken from the registered JsonConverter
        val jsonDefinition = yf0.a_2(
            rootQualifier.a(),
            Json::class,
            null,
            { scope, _ -> scope.b<JsonConverter>(JsonConverter::class, null, null).json },
            kind,
            emptyList(),
        )
        // The Json lambda resolves JsonConverter through the scope, so the converter registration
        // must be resolvable whenever Json is first requested.
        val jsonFactory = bg0.c_2(jsonDefinition)
        module.g(jsonFactory)
        if (module.e()) {
            module.i(jsonFactory)
        }
        yf0.e_2(module, jsonFactory)
    }
}
