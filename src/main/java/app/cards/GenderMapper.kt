/*
 * Item holder that inflates the given layout unattached into the parent, then binds
 * ButterKnife-annotated members to the inflated item view.
 */
package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import butterknife.ButterKnife

import viewholder.ItemViewHolder

abstract class GenderMapper(parenView: ViewGroup, @LayoutRes layoutId: Int) : ItemViewHolder(
    LayoutInflater.from(parenView.context).inflate(layoutId, parenView, false)
) {

    init {
        ButterKnife.bind(this, itemView)
    }

}
