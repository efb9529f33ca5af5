/*
 * A closed set of bulk actions: add, change or remove all, each wrapping a no-argument callback,
 * or no selection.
 */
package app.mealdetail

sealed interface RenvaNexAction {
    @JvmInline
    value class AddAll(val onClick: () -> Unit) : RenvaNexAction

    @JvmInline
    value class ChangeAll(val onClick: () -> Unit) : RenvaNexAction

    @JvmInline
    value class RemoveAll(val onClick: () -> Unit) : RenvaNexAction

    data object NoSelection : RenvaNexAction
}
