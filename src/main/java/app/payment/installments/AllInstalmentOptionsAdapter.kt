/*
 * Shows each entry of installmentList as one AllInstalmentOptionsViewHolder row, binding the entry
 * at that row's position.
 */
package app.payment.installments

import android.view.ViewGroup
import recycler.BaseRecyclerAdapter
import app.model3.InstalmentOptions
import com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions.AllInstalmentOptionsViewHolder

class AllInstalmentOptionsAdapter(var installmentList: List<InstalmentOptions>) :
    BaseRecyclerAdapter<AllInstalmentOptionsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllInstalmentOptionsViewHolder = AllInstalmentOptionsViewHolder(parentView = parent)

    override fun onBindViewHolder(
        holder: AllInstalmentOptionsViewHolder,
        position: Int
    ) {
        holder.bind(installmentList[position])
    }

    override fun getItemCount(): Int = installmentList.count()

    /**
     * Every row reports view type 0, so onCreateViewHolder ignores viewType and all rows share one
     * holder type.
     */
    override fun getItemViewType(position: Int): Int = 0
}
