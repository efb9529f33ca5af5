/*
 * Base of the row models that the adapter maps to view types.
 */
package app.port.model

sealed class PortListUIModel
