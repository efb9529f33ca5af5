/*
 * Shows a list of saved cards in a recycler: each row's holder gets the shared deletion listener
 * and is bound to the card at its position. replaceCards swaps the list contents in place and then
 * redraws.
 */
package app.masterpass.cards

import recycler.BaseRecyclerAdapter
import android.view.ViewGroup
import pelriren.masterpass.data.MasterPassCard
import com.lorberix.mea.pegasus.ui.membership.settings.savedcards.SavedCardsViewHolder
import java.util.ArrayList

class SavedCardsAdapter(private val itemModels: ArrayList<MasterPassCard>,
                        private val listener: SavedCardsListener) : BaseRecyclerAdapter<SavedCardsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCardsViewHolder =
            SavedCardsViewHolder(parent, listener)


    override fun onBindViewHolder(holder: SavedCardsViewHolder, position: Int) =
            holder.bindCard(itemModels[position])

    fun replaceCards(cardList: ArrayList<MasterPassCard>) {
        itemModels.run {
            clear()
            addAll(cardList)

        }

        // All rows are redrawn because the old and new lists are not diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = itemModels.size
}
