/*
 * Declares a view model that adds no members to what it inherits from DialogViewModel.
 */
package app.base

import app.errors.DialogViewModel

class DocumentReaderBase : DialogViewModel()
