package app.port.model

/**
 * The row shown when the search finds no port: a title and a message under it.
 */
data class PortListNoAvailablePortUIModel(
    val title: String,
    val message: String,
) : PortListUIModel()
