/*
 * Adds a modifier hiding an element from accessibility services without merging its descendants.
 */
package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

fun Modifier.clearSemantics(): Modifier {
    return this.semantics(false) {
        invisibleToUser()
    }
}
