package animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags the element so UI tests and accessibility tools can find it by the given name. */
fun Modifier.semanticTag(tag: String): Modifier = testTag(tag)
