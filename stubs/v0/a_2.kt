// Stands in for kotlinx.collections.immutable.internal.CommonFunctionsKt (internal to the library,
// as Compose runtime bundles it), renamed v0.a_2 by the original build: a = assert.
package v0

object a_2 {
    @JvmStatic
    fun a(condition: Boolean) {
        if (!condition) throw AssertionError("Assertion failed")
    }
}
