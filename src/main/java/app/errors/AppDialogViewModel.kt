/*
 * Concrete DialogViewModel that adds nothing, keeping all its inherited default behaviour.
 */
package app.errors

class AppDialogViewModel : DialogViewModel()
