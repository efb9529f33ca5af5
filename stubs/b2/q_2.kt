// Stands in for androidx.compose.ui.text.platform.Synchronization_jvmKt (Compose UI text, internal
// to the library), renamed b2.q_2 by the original build: a = createSynchronizedObject.
package b2

object q_2 {
    @JvmStatic
    fun a(): r_2 = r_2()
}
