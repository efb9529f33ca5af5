package viewmodel

import app.errors.DialogViewModel

/**
 * The bundle upgrade's additional services modal: it shows the model its arguments carry, so it
 * needs only the dialog and loading handling every screen shares.
 */
class AdditionalSsrModalViewModel : DialogViewModel()
