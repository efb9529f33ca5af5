// Stands in for androidx.compose.ui.text.platform.SynchronizedObject (Compose UI text, internal to
// the library), renamed b2.r_2 by the original build: an object to lock on.
package b2

class r_2
