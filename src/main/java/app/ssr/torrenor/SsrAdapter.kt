/*
 * Recycler adapter that shows one TorreNorSsrViewHolder per item model. It gives each holder the
 * add and refund callbacks and the restricted flag.
 */
package app.ssr.torrenor

import android.view.ViewGroup
import app.model3.SsrType2 as SsrType
import recycler.BaseRecyclerAdapter

class SsrAdapter(
    var torreNorSsrItemModelList: List<TorreNorSsrItemModel>,
    var onSsrItemAddClicked: ((SsrType) -> Unit)?,
    var onSsrItemRefundClicked: ((SsrType) -> Unit)?,
    var isRestricted: Boolean
) : BaseRecyclerAdapter<TorreNorSsrViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TorreNorSsrViewHolder {
        // The callbacks and isRestricted are read when a holder is created, so changing these vars
        // later affects only holders created after the change.
        return TorreNorSsrViewHolder(parent, onSsrItemAddClicked, onSsrItemRefundClicked, isRestricted)
    }

    override fun onBindViewHolder(holder: TorreNorSsrViewHolder, position: Int) {
        // position must be within torreNorSsrItemModelList, which is also the source of the
        // item count.
        holder.bind(torreNorSsrItemModelList[position])
    }

    override fun getItemCount(): Int = torreNorSsrItemModelList.size
}
