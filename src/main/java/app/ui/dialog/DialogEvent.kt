/*
 * Root of the closed set of events sent to dialog owners.
 */
package app.ui.dialog

sealed class DialogEvent
