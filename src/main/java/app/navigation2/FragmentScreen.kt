/*
 * A class with no body of its own; everything it does comes from DialogViewModel.
 */
package app.navigation2

import app.errors.DialogViewModel

class FragmentScreen : DialogViewModel()
