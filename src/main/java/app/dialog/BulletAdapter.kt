/*
 * Lists localized text items in a RecyclerView, each row showing its text beside an optional
 * bullet image. The adapter-wide showBullet and bulletGravity settings apply to every row and are
 * read by the inner view holder during bind.
 */
package app.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import animation.setVisible
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import app.ui.binding.ItemBottomSheetGeneralMessageBinding
import pegasus.parametric.text.ParametricLocalizedTextModel

class BulletAdapter(
    private val showBullet: Boolean = false,
    private val bulletGravity: Int = Gravity.TOP
) : DiffListAdapter<ParametricLocalizedTextModel, BulletAdapter.BulletViewHolder>(BulletDiffCallback()) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BulletViewHolder {
        return BulletViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * DiffUtil only asks areContentsTheSame for pairs that areItemsTheSame accepted, meaning fully
     * equal models; any other difference shows up as a removal plus an insertion rather than an
     * in-place change.
     */
    class BulletDiffCallback : DiffUtil.ItemCallback<ParametricLocalizedTextModel>() {
        override fun areItemsTheSame(
            oldItem: ParametricLocalizedTextModel,
            newItem: ParametricLocalizedTextModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ParametricLocalizedTextModel,
            newItem: ParametricLocalizedTextModel
        ): Boolean {
            return oldItem.mainTextId == newItem.mainTextId
        }
    }

    inner class BulletViewHolder(parent: ViewGroup) : BindingViewHolder<ItemBottomSheetGeneralMessageBinding>(
        parent = parent,
        layoutInflater = ItemBottomSheetGeneralMessageBinding::inflate
    ) {
        fun bind(model: ParametricLocalizedTextModel) {
            model.bindView(binding.itemGeneralBottomSheetTextviewMessage)
            // The cast requires the bullet's parent to be a LinearLayout; reassigning layoutParams
            // afterwards makes the view lay out again with the new gravity.
            val bulletLayoutParams = (binding.bulletImageView.layoutParams as LinearLayout.LayoutParams).apply {
                this.gravity = bulletGravity
            }
            binding.bulletImageView.layoutParams = bulletLayoutParams
            binding.bulletImageView.setVisible(showBullet)
        }
    }
}
