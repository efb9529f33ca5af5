/*
 * Contract for any type that exposes a text label.
 */
package app.date

interface Labeled {
    val label: String
}
