/*
 * Three-valued toggle state that adds Indeterminate beside On and Off.
 */
package app.toggle

enum class ToggleState {
    On, Off, Indeterminate;
}
