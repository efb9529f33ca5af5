package homepage

import app.errors.DialogViewModel

/**
 * The home page fragment's view model. The home screen's state lives in its tabs and their own
 * models, so this one only carries the dialog and error handling every fragment's model has.
 */
class HomeViewModel : DialogViewModel()
