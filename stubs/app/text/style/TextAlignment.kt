// Stands in for androidx.compose.ui.text.style.TextAlign (Compose UI text), which the original build
// renamed to app.text.style.TextAlignment.
package app.text.style

typealias TextAlignment = androidx.compose.ui.text.style.TextAlign
