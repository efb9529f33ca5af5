/*
 * Generic RecyclerView holder that inflates a view binding for its item and passes item clicks to
 * a position-based listener. A subscription container exists only between initDisposables and
 * clearDisposables. addDisposable and addToDisposables must be called inside that window,
 * typically from a bind step, or they throw IllegalStateException.
 */
package app.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<VB : ViewBinding>(
        parent: ViewGroup,
        layoutInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
        attachToParent: Boolean = false,
        @get:JvmName("viewBinding") val binding: VB = layoutInflater(LayoutInflater.from(parent.context), parent, attachToParent)
) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener,
        View.OnLongClickListener {

    private var itemClickListener: OnItemClickListener? = null
    private var disposables: sa0.a_2? = null

    fun getBinding(): VB = binding

    fun initDisposables() {
        disposables = sa0.a_2()
    }

    fun clearDisposables() {
        disposables?.e()
        // Dropping the reference makes later additions fail the null check until initDisposables
        // runs again.
        disposables = null
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        itemView.setOnClickListener(if (itemClickListener == null) null else this)
        this.itemClickListener = itemClickListener
    }

    fun setItemLongClickListener(listener: OnItemLongClickListener?) {
        itemView.setOnLongClickListener(
            if (listener == null) null
            else this
        )
    }

    override fun onClick(itemView: View) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1), for example after the item
        // was removed, and it reaches the listener unchanged.
        itemClickListener?.onItemClick(itemView, bindingAdapterPosition)
    }

    override fun onLongClick(itemView: View): Boolean {
        return true
    }

    fun interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    interface OnItemLongClickListener

    /** Ties the subscription to this holder, like addToDisposables. */
    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        sa0.b_2.adapt(disposable).addToDisposables()
    }

    fun sa0.b_2.addToDisposables() {
        val composite = disposables
        checkNotNull(composite) { "you must subscribe observables in bind method" }
        composite.d(this)
    }
}

/** The same holder under the name the list adapters use. */
typealias BindingViewHolder<VB> = BaseViewHolder<VB>
