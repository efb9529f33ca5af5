/*
 * Sealed root type, so direct subclasses must share this package and module.
 */
package app.navigation5

sealed class NavigationEvent
