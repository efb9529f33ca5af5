package app.port.model

/**
 * Sealed, so the adapter's view-type mapping must cover every subclass.
 */
internal sealed class PortListUIModel
