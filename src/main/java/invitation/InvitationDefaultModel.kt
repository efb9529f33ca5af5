/*
 * Declares a dialog view model that adds nothing to DialogViewModel.
 */
package invitation

import app.errors.DialogViewModel

class InvitationDefaultModel : DialogViewModel()
