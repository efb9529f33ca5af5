/*
 * List header item with a title and a flag defaulting to false.
 */
package app.port.model

data class PortListHeaderUIModel(
        val headerTitle: String,
        val showTalsaLio: Boolean = false
) : PortListUIModel()
