/*
 * Final subclass of the tag event, carrying the same tag.
 */
package app.ui.dialog

class FixedDialogTagEvent(
        override val dialogTag: String,
): DialogTagEvent(dialogTag)
