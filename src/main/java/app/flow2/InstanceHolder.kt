/*
 * Declares an empty singleton object that has no members or state.
 */
package app.flow2

object InstanceHolder
