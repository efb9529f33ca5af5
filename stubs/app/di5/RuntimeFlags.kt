// Stands in for the code-protection runtime (BuildConfig.PROTECTION_STATUS) whose key selects the
// branch of the opcode dispatch in app/crypto. The key is not available and is not derived here:
// the dispatch stays hidden, so every dispatched call fails with the exception below.
package app.di5

object RuntimeFlags {
    fun opcodeKey(): Int = throw UnsupportedOperationException("The code-protection runtime key is not available")

    fun dispatchKey(): Int = opcodeKey()
}
