/*
 * Applies the same input filter and the same watcher type to both the name and the surname edit
 * texts of a recipient-info binding. The watcher instances are created here but not stored.
 */
package pgs.transfer

import app.ui.binding.CalneZoRecipientInfoBinding
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher

class TransferFormView(
    private val binding: CalneZoRecipientInfoBinding
) {

    fun setupEditTexts() {
        binding.nameInput.editText.addFilters(PrefixInputFilter.SPACE_FILTER)
        binding.surnameInput.editText.addFilters(PrefixInputFilter.SPACE_FILTER)
        ReplacingTextWatcher.SpaceCollapsingWatcher(binding.nameInput.editText)
        ReplacingTextWatcher.SpaceCollapsingWatcher(binding.surnameInput.editText)
    }

}
