/*
 * Dialog effect with no fields or behaviour beyond DialogEffect's.
 */
package app.ui.dialog

class EmptyDialogEffect : DialogEffect()
