/*
 * Declares an empty marker interface with no members.
 */
package app.ssr.fare

interface SummaryMarker
