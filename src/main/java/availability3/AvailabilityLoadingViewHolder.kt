/*
 * Shows the availability loading row and runs the frame animation set as its image background.
 */
package availability3

import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.ListItemAvailabilityLoadingBinding

class AvailabilityLoadingViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListItemAvailabilityLoadingBinding>(
        parent,
        ListItemAvailabilityLoadingBinding::inflate,
    ) {
    fun startAnimation() {
        // Start the background animation from the view's message queue
        binding.listItemAvailabilityLoadingImage.post {
            // The cast throws if the background is not an AnimationDrawable, so the layout must
            // keep one there.
            val drawable =
                binding.listItemAvailabilityLoadingImage.background as AnimationDrawable
            drawable.start()
        }
    }
}
