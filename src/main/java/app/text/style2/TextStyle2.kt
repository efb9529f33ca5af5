package app.text.style2

/** Compose's TextStyle under the name the renamed text-style package uses. */
typealias TextStyle2 = androidx.compose.ui.text.TextStyle
