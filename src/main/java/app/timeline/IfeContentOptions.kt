/*
 * Bundles display name, optional mapping text, two visibility flags and two click callbacks.
 */
package app.timeline

data class IfeContentOptions(
    val displayName: String,
    val displayAddSsrButton: Boolean,
    val ifeMappingText: String?,
    val displayCopyButton: Boolean,
    val onAddIfeButtonClick: () -> Unit,
    val onCopyClick: () -> Unit
)
